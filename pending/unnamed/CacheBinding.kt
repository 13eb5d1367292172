package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * `variant` 0 selects the movie types, and any other value selects the series types. Every accessor
 * casts its argument, so passing an object of the other family throws ClassCastException.
 */
class CacheBinding(
    val delegate: Any,
    val variant: Byte,
) {
    fun resumeCount(entry: Any?): Int = when (variant.toInt()) {
        0 -> (entry as MovieEntry).position
        else -> (entry as SeriesEntry).position
    }

    fun selectedRow(entry: Any?): Int = when (variant.toInt()) {
        0 -> (entry as MovieEntry).count
        else -> (entry as SeriesEntry).count
    }

    fun rows(entry: Any?): List<Any?> = when (variant.toInt()) {
        0 -> (entry as MovieEntry).items
        else -> (entry as SeriesEntry).items
    }

    /**
     * `ensureOpen` runs before the counter is read.
     */
    fun catalogVersion(): Long = when (variant.toInt()) {
        0 -> {
            val repo = (delegate as MoviesViewModel).repository
            repo.ensureOpen()
            (repo.stats.requestCount as AtomicLong).get()
        }
        else -> {
            val repo = (delegate as SeriesViewModel).repository
            repo.ensureOpen()
            (repo.stats.requestCount as AtomicLong).get()
        }
    }

    /**
     * The two kinds call different repository methods (fetchFromRemote vs loadRegion), and each
     * result is mapped to its own type.
     */
    suspend fun loadRows(query: String?, force: Boolean): List<Any> = when (variant.toInt()) {
        0 -> {
            val repo = (delegate as MoviesViewModel).repository
            repo.fetchFromRemote(query, force).map { MoviesViewModel.toSettings(it) }
        }
        else -> {
            val repo = (delegate as SeriesViewModel).repository
            repo.loadRegion(query, force).map { SeriesViewModel.toSnapshot(it) }
        }
    }

    /**
     * The prefix query runs on the repository's dispatcher, and the result is cast to the record
     * list of that kind.
     */
    suspend fun cachedRows(prefix: String?): List<Any> = when (variant.toInt()) {
        0 -> {
            val repo = (delegate as MoviesViewModel).repository
            (withContext(repo.dispatcher, SuspendTask(2, null, repo, prefix)) as Iterable<MovieRecord>)
                .map { MoviesViewModel.toSettings(it) }
        }
        else -> {
            val repo = (delegate as SeriesViewModel).repository
            (withContext(repo.dispatcher, SuspendTask(13, null, repo, prefix)) as Iterable<SeriesRecord>)
                .map { SeriesViewModel.toSnapshot(it) }
        }
    }

    /**
     * A null playlist gives null. Otherwise the playlist is wrapped.
     */
    suspend fun loadSnapshot(id: String?, force: Boolean): Any? = when (variant.toInt()) {
        0 -> {
            val repo = (delegate as MoviesViewModel).repository
            val playlist = withContext(repo.dispatcher, LoadAvailability(repo, id, force, null)) as Playlist?
            playlist?.let { PlaylistWrapper(it) }
        }
        else -> {
            val repo = (delegate as SeriesViewModel).repository
            val playlist = withContext(repo.dispatcher, LoadSeriesAvailability(repo, id, force, null)) as Playlist?
            playlist?.let { PlaylistWrapper(it) }
        }
    }

    fun flush() {
        when (variant.toInt()) {
            0 -> (delegate as MoviesViewModel).invalidator.flush(delegate)
            else -> (delegate as SeriesViewModel).invalidator.flush(delegate)
        }
    }

    fun copyState(
        entry: Any?, sender: ResultItem?, items: List<*>, count: Int, size: Int, entries: List<*>,
        limit: Int, ready: Boolean, hidden: Boolean, position: Int, enabled: Boolean,
        state: PinEntryState?, capacity: Int,
    ): Any = when (variant.toInt()) {
        0 -> MovieEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)
        else -> SeriesEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)
    }

    fun createRow(tag: Any, label: String, index: Int, owner: PageLoader4?, flagged: Boolean, extra: String?): Any = when (variant.toInt()) {
        // A new row always starts with empty tags; copyWith supplies them later.
        0 -> MoviesRow(tag as CategoryTag, label, index, owner, emptyList(), flagged, extra)
        else -> CategoryRow(tag as CategoryKind2, label, index, owner, emptyList(), flagged, extra)
    }

    /**
     * Only `ready` and `hidden` come from the caller. Counts and sizes are 0, lists are empty,
     * there is no sender or state, and `enabled` is false.
     */
    fun initialState(hidden: Boolean, ready: Boolean): Any = when (variant.toInt()) {
        0 -> MovieEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)
        else -> SeriesEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)
    }

    fun lockedKey(): Any = when (variant.toInt()) {
        0 -> EmptyState
        else -> GenreKindF
    }

    fun restrictedKey(): Any = when (variant.toInt()) {
        0 -> ContinueAction
        else -> ContinueSignal
    }

    /**
     * A miss yields false, not null. A hit is loaded only if its key equals `id` and both stored
     * generations match the values read in the same locked section.
     */
    suspend fun hasFreshRows(id: String?, force: Boolean): Any? = when (variant.toInt()) {
        0 -> {
            val repo = (delegate as MoviesViewModel).repository
            val cacheKey = TabsCacheKey(id, force)
            val currentGeneration = LongCell()
            val currentKeyGeneration = LongCell()
            // The generations and the cache entry are read under one lock so they describe the
            // same moment. For example, if the global generation was 5 when cached and is now 6,
            // the entry is ignored.
            val cached: StreamKey? = synchronized(repo.lock) {
                currentGeneration.value = repo.generation.get()
                currentKeyGeneration.value = repo.generationOf(id)
                repo.cache.entries.firstOrNull { entry -> entry.key == cacheKey }?.value
            }
            if (cached == null) false
            else if (cached.key == id && cached.generation == currentGeneration.value && cached.keyGeneration == currentKeyGeneration.value)
                withContext(repo.dispatcher, LoadMatch(repo, cached, currentGeneration, id, currentKeyGeneration, null))
            else false
        }
        else -> {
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
    }

    fun getName(item: Any?): String = when (variant.toInt()) {
        0 -> (item as FilmBrowseItem).name
        else -> (item as ItemSummary).name
    }

    fun getTimestamp(item: Any?): Long = when (variant.toInt()) {
        0 -> (item as FilmBrowseItem).timestamp
        else -> (item as ItemSummary).timestamp
    }

    fun sectionItems(row: Any?): PageLoader4 = when (variant.toInt()) {
        0 -> (row as MoviesListRow).films
        else -> (row as FilterEntry).location
    }

    /**
     * `tag` may be null. Each kind uses its own selector and callback.
     */
    fun observe(tag: Any?, list: List<*>): RowsStream = when (variant.toInt()) {
        0 -> RowStreams.observe(tag as CategoryTag?, list, MovieRowSelector, MovieRowCallback(24))
        else -> RowStreams.observe(tag as CategoryKind2?, list, AllSelection, SeriesRowCallback(7))
    }

    fun rowKey(row: Any?): Any = when (variant.toInt()) {
        0 -> (row as MoviesRow).id
        else -> (row as CategoryRow).subject
    }

    fun isLocked(row: Any?): Boolean = when (variant.toInt()) {
        0 -> (row as MoviesRow).locked
        else -> (row as CategoryRow).flagged
    }

    fun rowItems(row: Any?): PageLoader4 = when (variant.toInt()) {
        0 -> (row as MoviesRow).films
        else -> (row as CategoryRow).owner
    }

    fun rowSections(row: Any?): List<Any?> = when (variant.toInt()) {
        0 -> (row as MoviesRow).lists
        else -> (row as CategoryRow).tags
    }

    /**
     * Copies every field except `tags`, which is replaced and may be null.
     */
    fun withSections(row: Any?, tags: List<*>?): Any = when (variant.toInt()) {
        0 -> (row as MoviesRow).let { MoviesRow(it.id, it.countryCode, it.count, it.films, tags, it.locked, it.displayName) }
        else -> (row as CategoryRow).let { CategoryRow(it.subject, it.label, it.index, it.owner, tags, it.flagged, it.extra) }
    }

    fun isRestricted(entry: Any?): Boolean = when (variant.toInt()) {
        0 -> (entry as MovieEntry).enabled
        else -> (entry as SeriesEntry).enabled
    }

    fun source(entry: Any?): ResultItem? = when (variant.toInt()) {
        0 -> (entry as MovieEntry).sender
        else -> (entry as SeriesEntry).sender
    }

    fun revision(entry: Any?): Int = when (variant.toInt()) {
        0 -> (entry as MovieEntry).limit
        else -> (entry as SeriesEntry).limit
    }

    fun focusIndex(entry: Any?): Int = when (variant.toInt()) {
        0 -> (entry as MovieEntry).size
        else -> (entry as SeriesEntry).size
    }

    fun isLoading(entry: Any?): Boolean = when (variant.toInt()) {
        0 -> (entry as MovieEntry).hidden
        else -> (entry as SeriesEntry).hidden
    }

    fun isModeEmpty(entry: Any?): Boolean = when (variant.toInt()) {
        0 -> (entry as MovieEntry).ready
        else -> (entry as SeriesEntry).ready
    }

    fun tabs(entry: Any?): List<Mode> = when (variant.toInt()) {
        0 -> (entry as MovieEntry).entries
        else -> (entry as SeriesEntry).entries
    }

    fun pinPrompt(entry: Any?): PinEntryState? = when (variant.toInt()) {
        0 -> (entry as MovieEntry).state
        else -> (entry as SeriesEntry).state
    }

    fun noticeCode(entry: Any?): Int = when (variant.toInt()) {
        0 -> (entry as MovieEntry).capacity
        else -> (entry as SeriesEntry).capacity
    }
}
