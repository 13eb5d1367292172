package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * A browse's binding: VodBrowseModel reads and builds its state, rows and sections through it. `variant` 0 is the
 * film browse (the movie types over MoviesViewModel), any other the series browse (SeriesTabState, TrackerEntry and
 * the Series cards over SeriesViewModel). Every accessor casts its argument, so passing an object of the other family
 * throws ClassCastException.
 */
class CacheBinding(
    val delegate: Any,
    val variant: Byte,
) {
    private val film: Boolean get() = variant.toInt() == 0

    fun resumeCount(entry: Any?): Int = if (film) (entry as MovieEntry).resumeCount else (entry as SeriesTabState).resumeCount

    fun selectedRow(entry: Any?): Int = if (film) (entry as MovieEntry).selectedRow else (entry as SeriesTabState).selectedRow

    fun rows(entry: Any?): List<Any?> = if (film) (entry as MovieEntry).rows else (entry as SeriesTabState).rows

    /**
     * The invalidation observer is registered before the version is read (for series, the series repository's
     * hooks and its generation).
     */
    fun catalogVersion(): Long = if (!film) {
        val repo = (delegate as SeriesViewModel).repository
        repo.registerInvalidation()
        repo.generation.get()
    } else run {
        val repo = (delegate as MoviesViewModel).repository
        repo.registerInvalidation()
        repo.version.get()
    }

    /**
     * The rows of the source's film snapshot (VodRepository.loadSnapshot, FilmCacheLoader), with the
     * adult row when `force` asks for it.
     */
    suspend fun loadRows(query: String?, force: Boolean): List<CategoryPage> = if (!film) {
        // The series sections of the provider (VodRepository2.loadRegion, SeriesSectionLoader), each as a row.
        val repo = (delegate as SeriesViewModel).repository
        repo.loadRegion(query ?: "", force).map { SeriesViewModel.toSnapshot(it) }
    } else run {
        val repo = (delegate as MoviesViewModel).repository
        @Suppress("UNCHECKED_CAST")
        (repo.loadSnapshot(query ?: "", force) as List<CategoryPage>)
    }

    /**
     * The rows a load shows as placeholders while the full rows load: the ones the sections sync
     * client stored for the provider. Its store was lost (the repository takes none; the lookup's
     * lines wait in CacheBindingCases.filmCachedRows), so there are none; the series store is as lost.
     */
    suspend fun cachedRows(prefix: String?): List<CategoryPage> = emptyList()

    /**
     * A null playlist gives null. Otherwise the playlist is wrapped.
     */
    suspend fun loadSnapshot(id: String?, force: Boolean): PlaylistWrapper? = if (!film) {
        val repo = (delegate as SeriesViewModel).repository
        val playlist = withContext(repo.dispatcher, LoadSeriesAvailability(repo, id, force, null)) as Playlist?
        playlist?.let { PlaylistWrapper(it) }
    } else run {
        val repo = (delegate as MoviesViewModel).repository
        val playlist = withContext(repo.dispatcher, LoadAvailability(repo, id, force, null)) as Playlist?
        playlist?.let { PlaylistWrapper(it) }
    }

    fun cancelPrefetch() {
        if (film) (delegate as MoviesViewModel).requestController?.cancelRequests(delegate)
        else (delegate as SeriesViewModel).posterManager.cancelRequests(delegate)
    }

    fun copyState(
        entry: Any?, sender: ResultItem?, items: List<Any?>, count: Int, size: Int, entries: List<Mode>,
        limit: Int, ready: Boolean, hidden: Boolean, position: Int, enabled: Boolean,
        state: PinEntryState?, capacity: Int,
    ): Any = if (film) MovieEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)
    else SeriesTabState(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)

    fun createRow(tag: Any, label: String, index: Int, owner: PageLoader4?, flagged: Boolean, extra: String?): Any =
        if (film) MoviesRow(tag as CategoryTag, label, index, owner, emptyList<Any?>(), flagged, extra)
        else TrackerEntry(tag as CategoryKind2, label, index, owner, emptyList<Any?>(), flagged, extra)

    /** A list of a row's tab (a group of its categories), its count and its cards' pages. */
    fun createSection(section: GroupItem, items: PageLoader4): Any = MoviesListRow(section.ref, section.count, items)

    /**
     * Only `ready` and `hidden` come from the caller. Counts and sizes are 0, lists are empty,
     * there is no sender or state, and `enabled` is false.
     */
    fun initialState(hidden: Boolean, ready: Boolean): Any = if (film) MovieEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)
    else SeriesTabState(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)

    // The row that a PIN holds back: the adult row, shown without items while locked.
    fun lockedKey(): Any = if (film) AdultSection else AdultKind

    fun restrictedKey(): Any = if (film) ContinueAction.INSTANCE else ContinueSignal.INSTANCE

    /**
     * A miss yields false, not null. A hit is loaded only if its key equals `id` and both stored
     * generations match the values read in the same locked section.
     */
    suspend fun hasFreshRows(id: String?, force: Boolean): Boolean = if (!film) seriesFresh(id, force) else run {
        val repo = (delegate as MoviesViewModel).repository
        val cacheKey = TabsCacheKey(id, force)
        var currentGeneration = 0L
        var currentKeyGeneration = 0L
        // The generations and the cache entry are read under one lock so they describe the
        // same moment. For example, if the global generation was 5 when cached and is now 6,
        // the entry is ignored.
        val cached: CacheKey? = synchronized(repo.lock) {
            currentGeneration = repo.version.get()
            currentKeyGeneration = if (id != null) repo.keyVersion(id) else 0L
            (repo.lruCache as Map<*, *>).entries.firstOrNull { entry -> entry.key == cacheKey }?.value as CacheKey?
        }
        if (cached == null || id == null) false
        else if (cached.regionId == id && cached.startPositionMs == currentGeneration && cached.endPositionMs == currentKeyGeneration)
            withContext(repo.dispatcher, LoadMatch(repo, cached, currentGeneration, id, currentKeyGeneration))
        else false
    }

    /**
     * The series lines: the section cache's entry for [id] (CacheFetchLambda's key: the provider and whether adult
     * rows were asked for) at the generations read in the same locked section, still built for the active source's
     * account and series stamp. Without force, a cached forced entry blocks the lookup.
     */
    private suspend fun seriesFresh(id: String?, force: Boolean): Boolean {
        val repo = (delegate as SeriesViewModel).repository
        if (id == null) return false
        var generation = 0L
        var keyGeneration = 0L
        val cached: CacheKey? = synchronized(repo.lock) {
            if (!force && repo.memoryCache.keys.any { (it as Pair3<*, *>).second == true }) return@synchronized null
            generation = repo.generation.get()
            keyGeneration = repo.getCount(id)
            repo.memoryCache[Pair3(id, force)] as CacheKey?
        }
        if (cached == null || cached.regionId != id || cached.startPositionMs != generation || cached.endPositionMs != keyGeneration) {
            return false
        }
        return withContext(repo.dispatcher) {
            val entry = repo.preferences.refresh() ?: return@withContext false
            val key = entry.key ?: VodRepository2.EMPTY_BYTES
            cached.matches(entry.id, key, id, generation, keyGeneration, repo.database.seriesDao.loadStamp(key))
        }
    }

    // A card's key, as the row's source lists its keys (FilmPagingSource.loadPageRange; a series card's is its key).
    fun itemKey(item: Any?): String = if (film) (item as FilmBrowseItem).key else (item as Series).key

    // What tells two cards apart when a row's first card is compared: the film's numeric id, a series' key.
    fun itemId(item: Any?): Any = if (film) (item as FilmBrowseItem).id else (item as Series).key

    /**
     * The index of the row whose key is `key` and whether an anchored key was not found: no key gives the
     * first row, a key not among the rows the first row and true.
     */
    fun indexOfKey(key: Any?, rows: List<Any?>): Pair<Int, Boolean> {
        val index = if (key != null) rows.indexOfFirst { rowKey(it) == key } else 0
        return if (index >= 0) Pair(index, false) else Pair(0, true)
    }

    fun sectionItems(row: Any?): PageLoader4 = (row as MoviesListRow).films

    fun rowKey(row: Any?): Any = if (film) (row as MoviesRow).id else (row as TrackerEntry).category

    // The provider a row was read for.
    fun rowProvider(row: Any?): String = if (film) (row as MoviesRow).countryCode else (row as TrackerEntry).name

    fun isLocked(row: Any?): Boolean = if (film) (row as MoviesRow).locked else (row as TrackerEntry).locked

    fun rowItems(row: Any?): PageLoader4 = if (film) (row as MoviesRow).films else (row as TrackerEntry).series

    fun rowSections(row: Any?): List<Any?> = if (film) (row as MoviesRow).lists else (row as TrackerEntry).lists

    /**
     * Copies every field except `tags`, which is replaced and may be null.
     */
    fun withSections(row: Any?, tags: List<*>?): Any = if (film) (row as MoviesRow).let { MoviesRow(it.id, it.countryCode, it.count, it.films, tags, it.locked, it.displayName) }
    else (row as TrackerEntry).let { TrackerEntry(it.category, it.name, it.count, it.series, tags, it.locked, it.displayName) }

    fun isRestricted(entry: Any?): Boolean = if (film) (entry as MovieEntry).restricted else (entry as SeriesTabState).restricted

    fun source(entry: Any?): ResultItem? = if (film) (entry as MovieEntry).source else (entry as SeriesTabState).source

    fun revision(entry: Any?): Int = if (film) (entry as MovieEntry).revision else (entry as SeriesTabState).revision

    fun focusIndex(entry: Any?): Int = if (film) (entry as MovieEntry).focusIndex else (entry as SeriesTabState).focusIndex

    fun isLoading(entry: Any?): Boolean = if (film) (entry as MovieEntry).loading else (entry as SeriesTabState).loading

    fun isModeEmpty(entry: Any?): Boolean = if (film) (entry as MovieEntry).modeEmpty else (entry as SeriesTabState).modeEmpty

    fun tabs(entry: Any?): List<Mode> = if (film) (entry as MovieEntry).tabs else (entry as SeriesTabState).tabs

    fun pinPrompt(entry: Any?): PinEntryState? = if (film) (entry as MovieEntry).pinPrompt else (entry as SeriesTabState).pinPrompt

    fun noticeCode(entry: Any?): Int = if (film) (entry as MovieEntry).noticeCode else (entry as SeriesTabState).noticeCode
}
