package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

/**
 * CacheBinding's lines that stay unbuilt, split off from it with their lines kept (the rest of its series variant is
 * in CacheBinding): the series variant's cached rows (the sections sync client's record store, SeriesRecord), its
 * cache check over LoadManifest, SeriesCacheKey and LongCell (CacheBinding's series check reads the section cache's
 * CacheKey instead), and the row streams (RowStreams, SeriesRowCallback, ItemSummary); SeriesEntry is SeriesTabState
 * and CategoryRow is TrackerEntry in CacheBinding. Every accessor casts its argument, so passing an object of the
 * other family throws ClassCastException.
 */
class CacheBindingCases(
    val delegate: Any,
    val variant: Byte,
) {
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

    /**
     * `tag` may be null. Each kind uses its own selector and callback.
     */
    fun observe(tag: Any?, list: List<*>): RowsStream = RowStreams.observe(tag as CategoryKind2?, list, AllSelection, SeriesRowCallback(7))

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
