package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The open VOD move requests: source id to the section the request is for. */
class RequestStore {
    val entries: MutableMap<Long, VodSectionFilter> = ConcurrentHashMap()
}

/** The VOD section (films or series) a request is for. */
data class VodSectionFilter(val type: ContentType)
