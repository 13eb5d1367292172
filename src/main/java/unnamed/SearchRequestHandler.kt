package unnamed

import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Query parameters: kind, q, country, tab, limit (default 50, clamped to [1,50]) and
// offset (0..200000, default 0).
//   -> { total, offset, items:[{key,title,year?,cc,country?,pos?,dur?,moved?,
//        next? }], more? }
// `q` is trimmed and may hold at most 64 characters. Without `q`, country and tab
// (at most 128 characters) are required; with `q`, the tab is ignored and the
// country is optional. A missing or invalid parameter is reported by name.
class SearchRequestHandler {
    suspend operator fun invoke(call: SegmentHolder) {
        val source = call.segment.resolveGateway { vod as ContentRepository2? } ?: return
        val params = call.segment.request.queryParameters
        val kind = params["kind"]?.let(KindParser::parseVod) ?: return BadRequests.badRequest(call.segment, "kind")
        val q = params["q"]?.trim() ?: ""
        if (q.length > 64) return BadRequests.badRequest(call.segment, "q")
        // An empty country counts as absent, so it is accepted only when q is set.
        val country = params["country"]?.takeIf { it.isNotEmpty() }
        if (country != null && !CountryValidator.isValid(country)) return BadRequests.badRequest(call.segment, "country")
        if (country == null && q.isEmpty()) return BadRequests.badRequest(call.segment, "country")
        val tabKey = if (q.isNotEmpty()) null else params["tab"]
        if (q.isEmpty() && (tabKey.isNullOrEmpty() || tabKey.length > 128)) return BadRequests.badRequest(call.segment, "tab")
        // A number out of range is clamped: limit=500 becomes 50 and 0 becomes 1. Text that is not
        // a number is rejected.
        val limit = params["limit"]?.takeIf { it.isNotEmpty() }?.let { raw ->
            raw.toIntOrNull()?.coerceIn(1, 50) ?: return BadRequests.badRequest(call.segment, "limit")
        } ?: 50
        // Unlike limit, offset is not clamped, so 200001 or -1 is rejected.
        val offset = params["offset"]?.takeIf { it.isNotEmpty() }?.let { raw ->
            raw.toIntOrNull()?.takeIf { it in 0..200_000 } ?: return BadRequests.badRequest(call.segment, "offset")
        } ?: 0
        val acceptLanguage = call.segment.request.headers["Accept-Language"]
        val query = VodRequest(kind, q, country, tabKey, limit, offset)
        // The search runs on the source's queue. A null page is reported against tab.
        val page = withContext(source.syncQueue) {
            source.search(query, acceptLanguage)
        } ?: return BadRequests.badRequest(call.segment, "tab")
        BadRequests.respondWith(call.segment, HttpStatusCode.OK, buildJsonObject {
            put("total", page.total)
            put("offset", offset)
            val items = ArrayList<JsonElement>()
            for (it in page.items) items.add(buildJsonObject {
                put("key", it.key); put("title", it.title)
                it.year?.let { y -> put("year", y) }; put("cc", it.countryCode)
                it.country?.let { c -> put("country", c) }
                val s = it.nextSeason; val e = it.nextEpisode
                it.position?.let { p -> put("pos", p) }; it.duration?.let { d -> put("dur", d) }
                // moved is written only when true. next is written only when both season and
                // episode are present.
                if (it.moved) put("moved", true)
                if (s != null && e != null) put("next", buildJsonObject { put("s", s); put("e", e) })
            })
            put("items", JsonArray(items))
            // more is set only while items remain: offset 40 with 10 items and total 55 gives
            // more.
            if (offset + page.items.size < page.total) put("more", true)
        })
    }
}
