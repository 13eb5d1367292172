package unnamed

import java.time.Instant
import kotlinx.coroutines.withContext

/**
 * A line-up list as the watching screen's rows (SyncCoroutine's loaders): each channel of [segment]
 * with its programmes from the guide that have not ended at [at], up to half a day after it (this
 * build's choice), as a [Config] row.
 */
class TimedEntry(
    private val repository: GuideRepository,
    private val segment: LazyResolver,
    private val at: Instant,
) : PagedSearchSource {
    override fun count(): Int = segment.pageIndex

    override suspend fun loadPage(offset: Int, limit: Int): Any {
        val channels = (segment.resolve().loadPage(offset, limit) as List<*>).filterIsInstance<ChannelInfo2>()
        if (channels.isEmpty()) return emptyList<Config>()
        val guide = withContext(repository.dispatcher) {
            repository.getGuide(channels.map { it.key }, at, at.plusSeconds(12 * 3600L))
        }
        return channels.map { Config(it, guide[it.key] ?: emptyList<ProgrammeEntry>()) }
    }

    override suspend fun loadPageRange(from: Int, to: Int): Any = loadPage(from, to - from)
}

/** The rows of [segment] around [at] (SyncCoroutine's name for building a [TimedEntry]). */
fun newTimedEntry(repository: GuideRepository, segment: LazyResolver, at: Instant): PagedSearchSource =
    TimedEntry(repository, segment, at)
