/*
 * Loads one page of catalog items for several kinds of paged source. loadPageOfKind picks one of
 * three private loaders by variant. Each loader takes page keys from a buffer or loads them, then
 * resolves them through a repository. Two of the loaders also keep the largest first page in a
 * shared holder, so later first-page requests can be cut from it. PageLoadContinuation is a
 * suspend function object that does the same for live, VOD-by-id, VOD and series sources by
 * querying Room DAOs directly, and every branch but series records the page in its source.
 */
package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 picks the V2 loader, 1 the plain loader, and anything else the series loader; the
 * casts mean a mismatched source or repository throws ClassCastException before any loading.
 */
internal suspend fun loadPageOfKind(
    variant: Int,
    offset: Int,
    limit: Int,
    source: PagedSearchSource,
    repository: Any,
): List<*> = when (variant) {
    0 -> loadFromPagedSourceV2(
        source as PagedSourceV2,
        repository as VodRepository,
        offset,
        limit,
    )

    1 -> loadFromPagedSource(
        source as PagedSource,
        repository as VodRepository,
        offset,
        limit,
    )

    else -> loadFromSeriesSource(
        source as SeriesPagedSource,
        repository as ZapRequestHolder,
        offset,
        limit,
    )
}

private suspend fun loadFromPagedSourceV2(
    source: PagedSourceV2,
    repo: VodRepository,
    offset: Int,
    limit: Int,
): List<VodWithEnrich> {
    // Here limit acts as the start index and offset as the number of items wanted, so a
    // non-positive size or a negative start yields an empty list.
    if (offset <= 0 || limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    // Example: count 50, limit 40 and offset 20 give take 10 and effectiveTake 10, so positions 40
    // to 49 are requested.
    val take = total - limit
    val effectiveTake = minOf(offset, take)
    val holder = source.holder
    // Only a page starting at 0 is served from the holder, and only when the holder already has at
    // least effectiveTake items; a longer cached page is cut to that length with subList.
    if (limit == 0 && effectiveTake > 0) {
        val page = holder.items
        if (page != null && page.size >= effectiveTake) {
            return if (page.size == effectiveTake) page else page.subList(0, effectiveTake)
        }
    }
    // When the buffer returns null for this range, the keys are loaded from the source instead.
    val records = source.buffer.rangeOrNull(limit, limit + effectiveTake)
        ?: source.loadPageRange(limit, effectiveTake)
    val loaded = repo.loadFilmsByKeys(source.version, records, source.payload)
    // A non-empty first page replaces the cached one only if it is at least as long, so the holder
    // never drops to a shorter result.
    if (limit == 0 && loaded.isNotEmpty()) {
        val page = holder.items
        if (page == null || loaded.size >= page.size) holder.items = loaded
    }
    return loaded
}

private suspend fun loadFromPagedSource(
    source: PagedSource,
    repo: VodRepository,
    offset: Int,
    limit: Int,
): List<VodWithEnrich> {
    if (offset <= 0 || limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    // Same bounds as the V2 loader, but with no first-page holder, so every call goes through the
    // buffer or source and then the repository.
    val take = minOf(offset, total - limit)
    val records = source.buffer.rangeOrNull(limit, limit + take)
        ?: source.loadPageRange(limit, take)
    return repo.loadFilmsByKeys(source.version, records, source.payload)
}

private suspend fun loadFromSeriesSource(
    source: SeriesPagedSource,
    repo: ZapRequestHolder,
    offset: Int,
    limit: Int,
): List<ZapCandidate> {
    // Uses the same start and size roles as the other loaders, but takes keys from source.cache
    // and resolves them with queryByIds.
    if (offset <= 0) return emptyList()
    if (limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    val take = minOf(offset, total - limit)
    val holder = source.holder
    if (limit == 0 && take > 0) {
        val page = holder.items
        if (page != null && page.size >= take) {
            return if (page.size == take) page else page.subList(0, take)
        }
    }
    val keys = source.cache.rangeOrNull(limit, limit + take)
        ?: source.loadPageRange(limit, take)
    val loaded = repo.queryByIds(source.version, keys)
    if (limit == 0 && loaded.isNotEmpty()) {
        val page = holder.items
        if (page == null || loaded.size >= page.size) holder.items = loaded
    }
    return loaded
}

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

    /**
     * Each branch casts source and repository to its own types and returns an empty list when
     * limit is not positive or offset lies outside the source's items.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant.toInt()) {
            0 -> {
                val source = source as LivePageSource
                val request = source.request
                if (limit <= 0 || offset < 0 || offset >= source.total) {
                    return emptyList<Any?>()
                }
                val terms = request.terms
                val dao = (repository as LiveRepository).database.liveStreamDao()
                // Runs the live-stream query through Room's performSuspending as a read-only call
                // outside a transaction; terms must hold at least eight entries, since indices 0
                // to 7 are read.
                val list = performSuspending(
                    dao.db, true, false,
                    LiveStreamPageQuery(
                        source.accountId, request.query, request.descending,
                        terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7],
                        source.favoritesOnly, source.profileKey, source.updatedSince, source.categoryId,
                        source.sortKey, source.searchText, limit, offset
                    )
                ) as List<Any?>
                // The page is stored under its offset before it is returned.
                source.pageStore.store(offset, list)
                return list
            }
            1 -> {
                val source = source as VodIdPageSource
                if (limit <= 0 || offset < 0 || offset >= source.ids.size) {
                    return emptyList<Any?>()
                }
                // Example: with 25 ids, offset 20 and limit 10, count is 5, so ids 20 to 24 are
                // loaded.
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
                // As in the paged loaders, a non-empty first page replaces the cached one only
                // when it is at least as long.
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
                // Example: total 30, offset 24 and limit 10 give count 6, and the page cache is
                // checked for that exact range first.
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
                // This branch keeps no cache: it runs the query only for a valid range, returns
                // its result directly, and otherwise returns an empty list.
                if (limit > 0 && offset >= 0 && offset < total) {
                    val terms = request.terms
                    val dao = ((repository as SeriesRepository).database as NorverioDatabase).seriesDao()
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
