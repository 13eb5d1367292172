package unnamed

import okhttp3.ResponseBody

/**
 * How a genre fill call reads the panel's answer: kind 2 the series info (without its episodes, as [StreamInfoParser]
 * reads it), kind 3 the film's VOD info ([VodParser.parseVodInfo]).
 */
class ResponseParser(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(body: Any?): Any? = when (kind.toInt()) {
        2 -> StreamInfoParser.parse(JsonReader((body as ResponseBody).source()), SeriesInfoLimits(15), false)
        else -> VodParser.parseVodInfo((body as ResponseBody).source(), CategoryFilter(7))
    }
}
