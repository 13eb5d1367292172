package unnamed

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
        val source = call.segment.resolveGateway(NorverioRequirements.y) ?: return
        val params = call.segment.d().s
        val kind = params.e("kind")?.let(KindParser::parse) ?: return call.segment.Q("kind")
        val q = params.e("q")?.trim() ?: ""
        if (q.length > 64) return call.segment.Q("q")
        // An empty country counts as absent, so it is accepted only when q is set.
        val country = params.e("country")?.takeIf { it.isNotEmpty() }
        if (country != null && !CountryValidator.a.f(country)) return call.segment.Q("country")
        if (country == null && q.isEmpty()) return call.segment.Q("country")
        val tabKey = if (q.isNotEmpty()) null else params.e("tab")
        if (q.isEmpty() && (tabKey.isNullOrEmpty() || tabKey.length > 128)) return call.segment.Q("tab")
        // A number out of range is clamped: limit=500 becomes 50 and 0 becomes 1. Text that is not
        // a number is rejected.
        val limit = params.e("limit")?.takeIf { it.isNotEmpty() }?.let { raw ->
            raw.toIntOrNull()?.coerceIn(1, 50) ?: return call.segment.Q("limit")
        } ?: 50
        // Unlike limit, offset is not clamped, so 200001 or -1 is rejected.
        val offset = params.e("offset")?.takeIf { it.isNotEmpty() }?.let { raw ->
            raw.toIntOrNull()?.takeIf { it in 0..200_000 } ?: return call.segment.Q("offset")
        } ?: 0
        val acceptLanguage = call.segment.d().u.e("Accept-Language")
        val query = SearchQuery(kind, q, country, tabKey, limit, offset)
        // The search runs in the source's context. A null page is reported against tab.
        val page = withContext(source.context) {
            source.search(query, acceptLanguage)
        } ?: return call.segment.Q("tab")
        call.segment.R(qz3.t, buildJsonObject {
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
