package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of [limit] items starting at [offset] from [source].
 * [variant] selects the source: 0 live streams, 1 VOD by id list, 2 VOD, otherwise series.
 */
class PageLoadContinuation(
    val limit: Int,
    val offset: Int,
    val source: PageSource,
    val repository: Any,
    val variant: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any variant other than 0, 1 or 2 is read as series; each branch casts source and
        // repository to the types that variant expects, so a mismatch throws ClassCastException.
        when (variant.toInt()) {
            0 -> {
                val source = source as LivePageSource
                val request = source.request
                // Out-of-range requests return an empty list without touching the database or the
                // page store.
                if (limit <= 0 || offset < 0 || offset >= source.total) {
                    return emptyList<Any?>()
                }
                val terms = request.terms
                val dao = (repository as LiveRepository).database.liveStreamDao()
                val list = performSuspending(
                    dao.db, true, false,
                    LiveStreamPageQuery(
                        source.accountId, request.query, request.descending,
                        terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7],
                        source.favoritesOnly, source.profileKey, source.updatedSince, source.categoryId,
                        source.sortKey, source.searchText, limit, offset
                    )
                ) as List<Any?>
                // The page is handed to the page store keyed by its starting offset.
                source.pageStore.store(offset, list)
                return list
            }
            1 -> {
                val source = source as VodIdPageSource
                if (limit <= 0 || offset < 0 || offset >= source.ids.size) {
                    return emptyList<Any?>()
                }
                // The last page is clamped to the ids left: 25 ids, offset 20, limit 10 gives
                // count 5 and loads ids 20 to 24.
                val count = Math.min(limit, source.ids.size - offset)
                val cached = source.firstPage.items
                // The first page is served from the cache when it already holds enough items
                val hit = if (offset == 0 && count > 0 && cached != null && cached.size >= count) {
                    if (cached.size != count) cached.subList(0, count) else cached
                } else {
                    null
                }
                if (hit != null) {
                    return hit
                }
                val list = (repository as VodRepository).loadByIds(
                    source.accountId, source.ids.subList(offset, count + offset), source.profileKey
                ) as List<Any?>
                val firstPage = source.firstPage
                // Only a non-empty first page replaces the cache, and only if it holds at least as
                // many items, so a shorter load never shrinks it.
                if (offset == 0 && list.isNotEmpty()) {
                    val current = firstPage.items
                    if (current == null || list.size >= current.size) {
                        firstPage.items = list
                    }
                }
                return list
            }
            2 -> {
                val source = source as VodPageSource
                val request = source.request
                val pageCache = source.pageCache
                if (limit <= 0 || offset < 0) {
                    return emptyList<Any?>()
                }
                val total = source.total
                if (offset >= total) {
                    return emptyList<Any?>()
                }
                // The cache is asked for exactly the clamped range: total 105, offset 100, limit
                // 20 asks for 100 to 105.
                val count = Math.min(limit, total - offset)
                val cached = pageCache.get(offset, offset + count)
                if (cached != null) {
                    return cached
                }
                val terms = request.terms
                val dao = (repository as VodRepository).database.vodDao()
                val list = performSuspending(
                    dao.db, true, false,
                    CatalogPageQuery(
                        source.searchText, source.accountId, source.favoritesOnly, source.profileKey,
                        request.query, request.descending,
                        terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7],
                        source.sortKey, count, offset, 1.toByte()
                    )
                ) as List<Any?>
                pageCache.put(offset, list)
                return list
            }
            else -> {
                val source = source as SeriesPageSource
                val request = source.request
                val total = source.total
                if (limit > 0 && offset >= 0 && offset < total) {
                    val terms = request.terms
                    val dao = ((repository as SeriesRepository).database as NorverioDatabase).seriesDao()
                    // Series pages bypass any cache and return the query result directly.
                    return performSuspending(
                        dao.db, true, false,
                        CatalogPageQuery(
                            source.searchText, source.accountId, source.favoritesOnly, source.profileKey,
                            request.query, request.descending,
                            terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7],
                            source.sortKey, Math.min(limit, total - offset), offset, 0.toByte()
                        )
                    )
                }
                return emptyList<Any?>()
            }
        }
    }
}
