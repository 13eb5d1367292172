package unnamed

import androidx.sqlite.SQLiteConnection
import java.util.Locale

// The phone's page of a country's films or series ("/api/{t}/vod/items", VodItemsRoute over SearchRequestHandler)
// through its VOD gateway (ContentRepository2): the request, the page and the gateway's members that the first
// commit's VodItemsLoader names; their own files were lost and they are written from its and the handler's calls.

/** A page request: the films or series of [categoryKey] in [categoryCode], or with [searchText] those it finds. */
data class VodRequest(
    val type: MediaKind,
    val searchText: String,
    val categoryCode: String?,
    val categoryKey: String?,
    val pageSize: Int,
    val offset: Int,
)

/** A film or series of a page: key, title, year, country code and name, position and duration in seconds, the next episode, moved. */
class VodItem(
    val key: String,
    val title: String,
    val year: Int?,
    val countryCode: String,
    val country: String?,
    val position: Int?,
    val duration: Int?,
    val nextSeason: Int?,
    val nextEpisode: Int?,
    val moved: Boolean,
)

/** A page of [items] out of [total]. */
class ItemsPage(val total: Int, val items: List<VodItem>)

/** The page of [query] in the phone's [language] (VodItemsLoader); null when its tab is none of the country's. */
suspend fun ContentRepository2.search(query: VodRequest, language: String?): ItemsPage? =
    VodItemsLoader(query, this, language.orEmpty()).load()

/** The keys served before the catalogue's rows: "all" and "continue", which the row lookup leaves out. */
fun parseCategoryKey(key: String): String? = if (key == "all" || key == "continue") key else null

/** The version keys of the active source's [type] entries that the user moved to another tab (vod_override). */
suspend fun loadAllowedIds(repo: ContentRepository2, type: MediaKind): Set<String> {
    val sourceId = repo.activeSourceId() ?: return emptySet()
    val sql = "SELECT o.`key` FROM vod_override o JOIN source s ON s.fp = o.source_fp WHERE s.id = ? AND o.kind = ?"
    @Suppress("UNCHECKED_CAST")
    return Coroutines.performSuspending(repo.database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindText(2, type.value)
            val keys = HashSet<String>()
            while (statement.step()) keys.add(statement.getText(0))
            keys
        }
    }) as Set<String>
}

/**
 * The "moved" tab of [code]: the entries moved from their tab, in the order they were moved, all marked moved (their
 * titles as stored: [locale] names nothing here).
 */
suspend fun loadMovedItems(
    repo: ContentRepository2, type: MediaKind, code: String, offset: Int, limit: Int, locale: Locale,
): ItemsPage {
    val moved = loadMovedItems(repo, type, code)
    val items = moved.drop(offset).take(limit).map { VodItem(it.id, it.name, it.info, code, null, null, null, null, null, true) }
    repo.guideStore("action=vod_items kind=" + type.label + " tab=moved count=" + items.size)
    return ItemsPage(moved.size, items)
}

/** The "all" or "continue" tab [key] of [code]: the catalogue row of that key, paged; null when the country has none. */
suspend fun loadByCategoryKey(
    repo: ContentRepository2, type: MediaKind, code: String, key: String, offset: Int, limit: Int, allowed: Set<String>,
): ItemsPage? {
    val items = ArrayList<VodItem>()
    val total: Int
    if (type == MediaKind.FILM) {
        @Suppress("UNCHECKED_CAST")
        val row = (repo.historyStore.loadSnapshot(code, false) as List<CategoryPage>)
            .firstOrNull { ContentRepository2.filmTabId(it.category) == key } ?: return null
        total = row.pagingSource.count()
        @Suppress("UNCHECKED_CAST")
        for (entry in row.pagingSource.loadPage(offset, limit) as List<FilmBrowseItem>) {
            if (entry.isAdult) continue
            items.add(VodItem(entry.key, entry.title, entry.year, entry.countryCode, null, wholeSeconds(entry.positionMs),
                wholeSeconds(entry.durationMs), null, null, allowed.contains(entry.versionKey)))
        }
    } else {
        val row = repo.accountStore.loadRegion(code, false).firstOrNull { ContentRepository2.seriesTabId(it.type) == key } ?: return null
        total = row.source.count()
        @Suppress("UNCHECKED_CAST")
        for (entry in row.source.loadPage(offset, limit) as List<Series>) {
            if (entry.isAdult) continue
            items.add(VodItem(entry.key, entry.title, entry.year, entry.countryCode, null, null, null, null, null,
                allowed.contains(entry.versionKey)))
        }
    }
    repo.guideStore("action=vod_items kind=" + type.label + " tab=" + key + " count=" + items.size)
    return ItemsPage(total, items)
}

/** The films or series a search found ([matches], RequestTask's) as a paged source of their rows. */
suspend fun searchPages(repo: ContentRepository2, type: MediaKind, matches: Result2): PagedSearchSource {
    val keys = matches.loadIds(0, matches.size())
    val sourceId = repo.activeSourceId() ?: 0L
    return if (type == MediaKind.FILM) {
        FilmPagingSource(repo.historyStore, sourceId, repo.preferences.getLatestId() ?: VodRepository.EMPTY_FINGERPRINT, keys)
    } else {
        SeriesPagingSource(repo.accountStore, sourceId, keys)
    }
}

/** Milliseconds as whole seconds, truncated (90500 gives 90); null for a null, zero or negative value. */
private fun wholeSeconds(ms: Long?): Int? = ms?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }
