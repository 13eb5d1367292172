/*
 * Reads pages of entries. fetchParamsPage picks a query shape from the source kind, runs it on the
 * entry DAO's database and stores the rows in the params' page map. loadPageWindow takes a page
 * from the window's cache or loads it, then resolves it through the store. Both return an empty
 * list for a non-positive count or a negative offset.
 */
package unnamed

import kotlin.math.min

/**
 * Loads one page of entries for the params' source and stores it in their page cache.
 */
suspend fun fetchParamsPage(ip: FetchParams, count: Int, offset: Int, store: DataSource2): List<*> {
    val source = ip.source
    // With no since value, no query runs and nothing is cached.
    val ns = ip.since ?: return emptyList<Any?>()
    if (count <= 0 || offset < 0) return emptyList<Any?>()

    val rows: List<*> =
        when (source.kind?.let { ReasonSwitchMap.map[it.ordinal] } ?: -1) {
            1 -> store.database.entryDao().let { dao ->
                DbQueries.runQuery(dao.db, true, false, EntryQuery(ns, source.key, ip.token, ip.flag, count, offset))
            }
            // This is the same entry query as branch 1, with its arguments in another order.
            2 -> store.database.entryDao().let { dao ->
                DbQueries.runQuery(dao.db, true, false, EntryQuery(ip.flag, ns, ip.token, source.key, count, offset))
            }
            else -> store.database.entryDao().let { dao ->
                DbQueries.runQuery(
                    dao.db,
                    true,
                    false,
                    RangedEntryQuery(ns, source.key, source.id, ip.flag, ip.token, ip.until, count, offset),
                )
            }
        }

    // The rows are keyed by their starting offset.
    ip.pages.put(offset, rows)
    return rows
}

/**
 * Resolves one page of the window, taken from its cache when present and loaded otherwise.
 */
suspend fun loadPageWindow(mp: PageWindow, count: Int, offset: Int, store: DataSource2): Any? {
    if (count <= 0 || offset < 0) return emptyList<Any?>()
    val size = mp.size
    // An offset at or past the size yields an empty list: size 10 with offset 10 returns empty.
    if (offset >= size) return emptyList<Any?>()

    // The slice end is clamped to size: size 10, offset 8, count 5 gives slice(8, 10).
    val cached = mp.pageCache.slice(offset, min(size, offset + count))
    // A null slice is a cache miss, so the page is loaded with the unclamped count.
    val stickers = cached ?: mp.load(offset, count)
    return store.resolve(mp.ownerId, stickers, mp.token)
}
