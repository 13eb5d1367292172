package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * `kind` 0 selects the movie types, and any other value selects the series types. Every accessor
 * casts its argument, so passing an object of the other family throws ClassCastException.
 */
class CacheBinding(
    val delegate: sw9,
    val kind: Byte,
) {
    fun getPosition(entry: Any): Int = when (kind) {
        0 -> (entry as MovieEntry).position
        else -> (entry as SeriesEntry).position
    }

    fun getCount(entry: Any): Int = when (kind) {
        0 -> (entry as MovieEntry).count
        else -> (entry as SeriesEntry).count
    }

    fun getItems(entry: Any): List<*> = when (kind) {
        0 -> (entry as MovieEntry).items
        else -> (entry as SeriesEntry).items
    }

    /**
     * `ensureOpen` runs before the counter is read.
     */
    fun getRequestCount(): Long = when (kind) {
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
    suspend fun listEntries(query: String?, force: Boolean): List<Any> = when (kind) {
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
    suspend fun listEntriesByPrefix(prefix: String?): List<Any> = when (kind) {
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
    suspend fun findItem(id: String?, force: Boolean): Any? = when (kind) {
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
        when (kind) {
            0 -> (delegate as MoviesViewModel).invalidator.flush(delegate)
            else -> (delegate as SeriesViewModel).invalidator.flush(delegate)
        }
    }

    fun create(
        entry: Any, sender: ResultItem?, items: List<*>, count: Int, size: Int, entries: List<*>,
        limit: Int, ready: Boolean, hidden: Boolean, position: Int, enabled: Boolean,
        state: PinEntryState?, capacity: Int,
    ): Any = when (kind) {
        0 -> MovieEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)
        else -> SeriesEntry(sender, items, count, size, entries, limit, ready, hidden, position, enabled, state, capacity)
    }

    fun newEntry(tag: Any, label: String, index: Int, owner: PageLoader4?, flagged: Boolean, extra: String?): Any = when (kind) {
        // A new row always starts with empty tags; copyWith supplies them later.
        0 -> MoviesRow(tag as CategoryTag, label, index, owner, emptyList(), flagged, extra)
        else -> CategoryRow(tag as CategoryKind2, label, index, owner, emptyList(), flagged, extra)
    }

    /**
     * Only `ready` and `hidden` come from the caller. Counts and sizes are 0, lists are empty,
     * there is no sender or state, and `enabled` is false.
     */
    fun createEmpty(hidden: Boolean, ready: Boolean): Any = when (kind) {
        0 -> MovieEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)
        else -> SeriesEntry(null, emptyList(), 0, 0, emptyList(), 0, ready, hidden, 0, false, null, 0)
    }

    fun emptyState(): Any = when (kind) {
        0 -> EmptyState
        else -> GenreKindF
    }

    fun emptyFlow(): Any = when (kind) {
        0 -> ContinueAction
        else -> ContinueSignal
    }

    /**
     * A miss yields false, not null. A hit is loaded only if its key equals `id` and both stored
     * generations match the values read in the same locked section.
     */
    suspend fun lookup(id: String?, force: Boolean): Any? = when (kind) {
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

    fun getName(item: Any): String = when (kind) {
        0 -> (item as FilmBrowseItem).name
        else -> (item as ItemSummary).name
    }

    fun getTimestamp(item: Any): Long = when (kind) {
        0 -> (item as FilmBrowseItem).timestamp
        else -> (item as ItemSummary).timestamp
    }

    fun getLocation(row: Any): PageLoader4? = when (kind) {
        0 -> (row as MoviesListRow).location
        else -> (row as FilterEntry).location
    }

    /**
     * `tag` may be null. Each kind uses its own selector and callback.
     */
    fun observe(tag: Any?, list: List<*>): RowsStream = when (kind) {
        0 -> RowStreams.observe(tag as CategoryTag?, list, MovieRowSelector, MovieRowCallback(24))
        else -> RowStreams.observe(tag as CategoryKind2?, list, AllSelection, SeriesRowCallback(7))
    }

    fun getSubject(row: Any): Any = when (kind) {
        0 -> (row as MoviesRow).subject
        else -> (row as CategoryRow).subject
    }

    fun isFlagged(row: Any): Boolean = when (kind) {
        0 -> (row as MoviesRow).flagged
        else -> (row as CategoryRow).flagged
    }

    fun getOwner(row: Any): PageLoader4? = when (kind) {
        0 -> (row as MoviesRow).owner
        else -> (row as CategoryRow).owner
    }

    fun getTags(row: Any): List<*> = when (kind) {
        0 -> (row as MoviesRow).tags
        else -> (row as CategoryRow).tags
    }

    /**
     * Copies every field except `tags`, which is replaced and may be null.
     */
    fun copyWith(row: Any, tags: List<*>?): Any = when (kind) {
        0 -> (row as MoviesRow).let { MoviesRow(it.subject, it.label, it.index, it.owner, tags, it.flagged, it.extra) }
        else -> (row as CategoryRow).let { CategoryRow(it.subject, it.label, it.index, it.owner, tags, it.flagged, it.extra) }
    }

    fun isEnabled(entry: Any): Boolean = when (kind) {
        0 -> (entry as MovieEntry).enabled
        else -> (entry as SeriesEntry).enabled
    }

    fun getSender(entry: Any): ResultItem? = when (kind) {
        0 -> (entry as MovieEntry).sender
        else -> (entry as SeriesEntry).sender
    }

    fun getLimit(entry: Any): Int = when (kind) {
        0 -> (entry as MovieEntry).limit
        else -> (entry as SeriesEntry).limit
    }

    fun getSize(entry: Any): Int = when (kind) {
        0 -> (entry as MovieEntry).size
        else -> (entry as SeriesEntry).size
    }

    fun isHidden(entry: Any): Boolean = when (kind) {
        0 -> (entry as MovieEntry).hidden
        else -> (entry as SeriesEntry).hidden
    }

    fun isReady(entry: Any): Boolean = when (kind) {
        0 -> (entry as MovieEntry).ready
        else -> (entry as SeriesEntry).ready
    }

    fun getEntries(entry: Any): List<*> = when (kind) {
        0 -> (entry as MovieEntry).entries
        else -> (entry as SeriesEntry).entries
    }

    fun getState(entry: Any): PinEntryState? = when (kind) {
        0 -> (entry as MovieEntry).state
        else -> (entry as SeriesEntry).state
    }

    fun getCapacity(entry: Any): Int = when (kind) {
        0 -> (entry as MovieEntry).capacity
        else -> (entry as SeriesEntry).capacity
    }
}
