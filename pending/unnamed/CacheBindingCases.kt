package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * CacheBinding's series variant (any `variant` but 0, the series types), split off from it with its
 * lines kept: the series screen's SeriesViewModel builds no series browse model yet (VodBrowseModel's
 * series variant waits in VodBrowseModelCases), and SeriesEntry, CategoryRow, FilterEntry and
 * ItemSummary have no file. Every accessor casts
 * its argument, so passing an object of the other family throws ClassCastException.
 */
class CacheBindingCases(
    val delegate: Any,
    val variant: Byte,
) {
    fun resumeCount(entry: Any?): Int = (entry as SeriesEntry).position

    fun selectedRow(entry: Any?): Int = (entry as SeriesEntry).count

    fun rows(entry: Any?): List<Any?> = (entry as SeriesEntry).items

    /**
     * `ensureOpen` runs before the counter is read.
     */
    fun catalogVersion(): Long = run {
        val repo = (delegate as SeriesViewModel).repository
        repo.ensureOpen()
        (repo.stats.requestCount as AtomicLong).get()
    }

    /**
     * The two kinds call different repository methods (fetchFromRemote vs loadRegion), and each
     * result is mapped to its own type.
     */
    suspend fun loadRows(query: String?, force: Boolean): List<Any> = run {
        val repo = (delegate as SeriesViewModel).repository
        repo.loadRegion(query, force).map { SeriesViewModel.toSnapshot(it) }
    }

    /**
     * The prefix query runs on the repository's dispatcher, and the result is cast to the record
     * list of that kind.
     */
    suspend fun cachedRows(prefix: String?): List<Any> = run {
        val repo = (delegate as SeriesViewModel).repository
        (withContext(repo.dispatcher, SuspendTask(13, null, repo, prefix)) as Iterable<SeriesRecord>)
            .map { SeriesViewModel.toSnapshot(it) }
    }

    /**
     * A null playlist gives null. Otherwise the playlist is wrapped.
     */
    suspend fun loadSnapshot(id: String?, force: Boolean): Any? = run {
        val repo = (delegate as SeriesViewModel).repository
        val playlist = withContext(repo.dispatcher, LoadSeriesAvailability(repo, id, force, null)) as Playlist?
        playlist?.let { PlaylistWrapper(it) }
    }

    fun cancelPrefetch() {
        (delegate as SeriesViewModel).invalidator.flush(delegate)
    }

    fun copyState(
        entry: Any?, sender: ResultItem?, items: List<*>, count: Int, size: Int, entries: List<*>,
        limit: Int, ready: Boolean, hidden: Boolean, position: Int, enabled: Boolean,
        state: PinEntryState?, capacity: Int,
    ): Any = SeriesEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)

    fun createRow(tag: Any, label: String, index: Int, owner: PageLoader4?, flagged: Boolean, extra: String?): Any = CategoryRow(tag as CategoryKind2, label, index, owner, emptyList(), flagged, extra)

    /**
     * Only `ready` and `hidden` come from the caller. Counts and sizes are 0, lists are empty,
     * there is no sender or state, and `enabled` is false.
     */
    fun initialState(hidden: Boolean, ready: Boolean): Any = SeriesEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)

    fun lockedKey(): Any = GenreKindF

    fun restrictedKey(): Any = ContinueSignal

    /**
     * A miss yields false, not null. A hit is loaded only if its key equals `id` and both stored
     * generations match the values read in the same locked section.
     */
    suspend fun hasFreshRows(id: String?, force: Boolean): Any? = run {
        val repo = (delegate as SeriesViewModel).repository
        val cacheKey = SeriesCacheKey(id, force)
        val currentGeneration = LongCell()
        val currentKeyGeneration = LongCell()
        // This locked section also returns null early, before any generation is read.
        val cached: CacheEntry? = synchronized(repo.lock) {
            // Without force, any cached key that was forced blocks the lookup.
            if (force) Unit
            else if (repo.cache.keys.any { existing -> existing.force }) return@synchronized null
            currentGeneration.value = repo.generation.get()
            currentKeyGeneration.value = repo.generationOf(id)
            repo.cache.entries.firstOrNull { entry -> entry.key == cacheKey }?.value
        }
        if (cached == null) false
        else if (cached.key == id && cached.generation == currentGeneration.value && cached.keyGeneration == currentKeyGeneration.value)
            withContext(repo.dispatcher, LoadManifest(repo, cached, id, force, currentGeneration, currentKeyGeneration, null))
        else false
    }

    fun getName(item: Any?): String = (item as ItemSummary).name

    fun getTimestamp(item: Any?): Long = (item as ItemSummary).timestamp

    fun sectionItems(row: Any?): PageLoader4 = (row as FilterEntry).location

    /**
     * `tag` may be null. Each kind uses its own selector and callback.
     */
    fun observe(tag: Any?, list: List<*>): RowsStream = RowStreams.observe(tag as CategoryKind2?, list, AllSelection, SeriesRowCallback(7))

    fun rowKey(row: Any?): Any = (row as CategoryRow).subject

    fun isLocked(row: Any?): Boolean = (row as CategoryRow).flagged

    fun rowItems(row: Any?): PageLoader4 = (row as CategoryRow).owner

    fun rowSections(row: Any?): List<Any?> = (row as CategoryRow).tags

    /**
     * Copies every field except `tags`, which is replaced and may be null.
     */
    fun withSections(row: Any?, tags: List<*>?): Any = (row as CategoryRow).let { CategoryRow(it.subject, it.label, it.index, it.owner, tags, it.flagged, it.extra) }

    fun isRestricted(entry: Any?): Boolean = (entry as SeriesEntry).enabled

    fun source(entry: Any?): ResultItem? = (entry as SeriesEntry).sender

    fun revision(entry: Any?): Int = (entry as SeriesEntry).limit

    fun focusIndex(entry: Any?): Int = (entry as SeriesEntry).size

    fun isLoading(entry: Any?): Boolean = (entry as SeriesEntry).hidden

    fun isModeEmpty(entry: Any?): Boolean = (entry as SeriesEntry).ready

    fun tabs(entry: Any?): List<Mode> = (entry as SeriesEntry).entries

    fun pinPrompt(entry: Any?): PinEntryState? = (entry as SeriesEntry).state

    fun noticeCode(entry: Any?): Int = (entry as SeriesEntry).capacity

    // The film variant's lines whose classes have no file (the sections sync client's record store,
    // MovieRecord, the row streams), kept here beside the series variant's.
    suspend fun filmCachedRows(prefix: String?): List<Any> = run {
        val repo = (delegate as MoviesViewModel).repository
        (withContext(repo.dispatcher, SuspendTask(2, null, repo, prefix)) as Iterable<MovieRecord>)
            .map { MoviesViewModel.toSettings(it) }
    }

    /**
     * `tag` may be null. Each kind uses its own selector and callback.
     */
    fun filmObserve(tag: Any?, list: List<*>): RowsStream = RowStreams.observe(tag as CategoryTag?, list, MovieRowSelector, MovieRowCallback(24))
}
