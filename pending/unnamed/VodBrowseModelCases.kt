package unnamed

import kotlinx.coroutines.withContext

/**
 * VodBrowseModel's series-variant lines that stay unbuilt, split off from it with their lines kept: each method is the
 * `else` branch of a `when (binding.variant.toInt())` in the VodBrowseModel method it names (the built series lines,
 * the session id, a row's provider, the release, a section and the row updates, are in VodBrowseModel). The series
 * delegate, named SeriesCatalog in VodBrowseModel's first-commit lines, is the series screen's SeriesViewModel; the
 * snapshot store, SeriesItem's poster queue and the series HiddenRowsQuery kind are lost (VodBrowseModel's series
 * hidden-row check reads the series DAO).
 */
class VodBrowseModelCases(val model: VodBrowseModel) {
    val binding = model.binding

    // onResume: the cached rows of the snapshot.
    fun cachedRows(snapshotId: Any?, providerId: String?) = run {
        val series = (binding.delegate as SeriesViewModel).repository
        var entries: Iterable<SeriesEntry> = emptyList()
        val store = series.snapshots
        if (store != null) {
            var cache = store.find(snapshotId)
            if (cache != null) {
                if (cache.providerId != providerId || cache.seriesReady != true) {
                    cache = null
                }
                if (cache != null) {
                    entries = CachedRows.series(providerId, cache.seriesRows)
                }
            }
        }
        entries.map { SeriesViewModel.toRowData(it) }
    }

    // onVisibleRange: an item's poster request, then the requests queued.
    fun posterRequest(item: Any?) = run {
        val series = item as SeriesItem
        PosterRequest(series.id, PosterKind.SERIES, series.title, series.poster, series.backdrop)
    }

    fun enqueuePosters(requests: List<Any?>) {
        val catalog = binding.delegate as SeriesViewModel
        catalog.posterQueue.enqueue(catalog, requests)
    }

    // load: whether hidden rows exist, and one section of a row.
    suspend fun hasHidden(provider: ResultItem): Boolean = run {
        val queries = (binding.delegate as SeriesViewModel).repository.queries
        withContext(queries.context, HiddenRowsQuery(queries, provider.id, null, 5))
    }

    // onResume: the film variant's cached rows of the snapshot (the sections sync client's snapshot store,
    // CachedRows and the row data mapping have no file).
    fun filmCachedRows(snapshotId: Any?, providerId: String?) = run {
        val movies = (binding.delegate as MoviesViewModel).repository
        var entries: Iterable<MovieEntry> = emptyList()
        val store = movies.snapshots
        if (store != null) {
            var cache = store.find(snapshotId)
            if (cache != null) {
                // A cached snapshot is used only when it belongs to the same
                // provider and its ready flag is true.
                if (cache.providerId != providerId || cache.moviesReady != true) {
                    cache = null
                }
                if (cache != null) {
                    entries = CachedRows.movies(providerId, cache.movieRows)
                }
            }
        }
        entries.map { MoviesViewModel.toRowData(it) }
    }
}
