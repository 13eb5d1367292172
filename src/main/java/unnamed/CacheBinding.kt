package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * The film browse's binding (`variant` 0, the movie types): VodBrowseModel reads and builds its state,
 * rows and sections through it. Every accessor casts its argument, so passing an object of another
 * family throws ClassCastException. The series variant's lines wait in CacheBindingCases.
 */
class CacheBinding(
    val delegate: Any,
    val variant: Byte,
) {
    fun resumeCount(entry: Any?): Int = (entry as MovieEntry).resumeCount

    fun selectedRow(entry: Any?): Int = (entry as MovieEntry).selectedRow

    fun rows(entry: Any?): List<Any?> = (entry as MovieEntry).rows

    /**
     * The invalidation observer is registered before the version is read.
     */
    fun catalogVersion(): Long = run {
        val repo = (delegate as MoviesViewModel).repository
        repo.registerInvalidation()
        repo.version.get()
    }

    /**
     * The rows of the source's film snapshot (VodRepository.loadSnapshot, FilmCacheLoader), with the
     * adult row when `force` asks for it.
     */
    suspend fun loadRows(query: String?, force: Boolean): List<CategoryPage> = run {
        val repo = (delegate as MoviesViewModel).repository
        @Suppress("UNCHECKED_CAST")
        (repo.loadSnapshot(query ?: "", force) as List<CategoryPage>)
    }

    /**
     * The rows a load shows as placeholders while the full rows load: the ones the sections sync
     * client stored for the provider. Its store was lost (the repository takes none; the lookup's
     * lines wait in CacheBindingCases.filmCachedRows), so there are none.
     */
    suspend fun cachedRows(prefix: String?): List<CategoryPage> = emptyList()

    /**
     * A null playlist gives null. Otherwise the playlist is wrapped.
     */
    suspend fun loadSnapshot(id: String?, force: Boolean): PlaylistWrapper? = run {
        val repo = (delegate as MoviesViewModel).repository
        val playlist = withContext(repo.dispatcher, LoadAvailability(repo, id, force, null)) as Playlist?
        playlist?.let { PlaylistWrapper(it) }
    }

    fun cancelPrefetch() {
        (delegate as MoviesViewModel).requestController?.cancelRequests(delegate)
    }

    fun copyState(
        entry: Any?, sender: ResultItem?, items: List<Any?>, count: Int, size: Int, entries: List<Mode>,
        limit: Int, ready: Boolean, hidden: Boolean, position: Int, enabled: Boolean,
        state: PinEntryState?, capacity: Int,
    ): Any = MovieEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)

    fun createRow(tag: Any, label: String, index: Int, owner: PageLoader4?, flagged: Boolean, extra: String?): Any = MoviesRow(tag as CategoryTag, label, index, owner, emptyList<Any?>(), flagged, extra)

    /**
     * Only `ready` and `hidden` come from the caller. Counts and sizes are 0, lists are empty,
     * there is no sender or state, and `enabled` is false.
     */
    fun initialState(hidden: Boolean, ready: Boolean): Any = MovieEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)

    // The row that a PIN holds back: the adult row, shown without items while locked.
    fun lockedKey(): Any = AdultSection

    fun restrictedKey(): Any = ContinueAction.INSTANCE

    /**
     * A miss yields false, not null. A hit is loaded only if its key equals `id` and both stored
     * generations match the values read in the same locked section.
     */
    suspend fun hasFreshRows(id: String?, force: Boolean): Boolean = run {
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

    // A card's key, as the row's source lists its keys (FilmPagingSource.loadPageRange).
    fun itemKey(item: Any?): String = (item as FilmBrowseItem).key

    // What tells two cards apart when a row's first card is compared: the film's numeric id.
    fun itemId(item: Any?): Any = (item as FilmBrowseItem).id

    /**
     * The index of the row whose key is `key` and whether an anchored key was not found: no key gives the
     * first row, a key not among the rows the first row and true.
     */
    fun indexOfKey(key: Any?, rows: List<Any?>): Pair<Int, Boolean> {
        val index = if (key != null) rows.indexOfFirst { rowKey(it) == key } else 0
        return if (index >= 0) Pair(index, false) else Pair(0, true)
    }

    fun sectionItems(row: Any?): PageLoader4 = (row as MoviesListRow).films

    fun rowKey(row: Any?): Any = (row as MoviesRow).id

    fun isLocked(row: Any?): Boolean = (row as MoviesRow).locked

    fun rowItems(row: Any?): PageLoader4 = (row as MoviesRow).films

    fun rowSections(row: Any?): List<Any?> = (row as MoviesRow).lists

    /**
     * Copies every field except `tags`, which is replaced and may be null.
     */
    fun withSections(row: Any?, tags: List<*>?): Any = (row as MoviesRow).let { MoviesRow(it.id, it.countryCode, it.count, it.films, tags, it.locked, it.displayName) }

    fun isRestricted(entry: Any?): Boolean = (entry as MovieEntry).restricted

    fun source(entry: Any?): ResultItem? = (entry as MovieEntry).source

    fun revision(entry: Any?): Int = (entry as MovieEntry).revision

    fun focusIndex(entry: Any?): Int = (entry as MovieEntry).focusIndex

    fun isLoading(entry: Any?): Boolean = (entry as MovieEntry).loading

    fun isModeEmpty(entry: Any?): Boolean = (entry as MovieEntry).modeEmpty

    fun tabs(entry: Any?): List<Mode> = (entry as MovieEntry).tabs

    fun pinPrompt(entry: Any?): PinEntryState? = (entry as MovieEntry).pinPrompt

    fun noticeCode(entry: Any?): Int = (entry as MovieEntry).noticeCode
}
