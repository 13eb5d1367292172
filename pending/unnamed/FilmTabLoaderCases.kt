package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * FilmTabLoader's mode 0 (whether films or series exist, through ContentPresenceCache), split off
 * from it with its lines kept: no file builds a ContentPresenceCache, and its class is lost. Mode 1
 * (films per tab) is FilmTabLoader in the build.
 */
internal class FilmTabLoaderCases private constructor(
    private val kind: Byte,
    private val cache: ContentPresenceCache?,
    private val vodKind: VodKind?,
    private val codesVal: Boolean,
    private val source: VodRepository?,
    private val sourceId: Long,
    private val censorship: String?,
    private val countries: List<*>?,
    private val hideAdult: ByteArray?,
) {
    constructor(cache: ContentPresenceCache, vodKind: VodKind) :
        this(0, cache, vodKind, false, null, 0L, null, null, null)

    /**
     * The non-null assertions hold because each constructor sets exactly the fields its kind uses.
     */
    suspend fun invokeImpl(): Any? = when (kind.toInt()) {
        0 -> checkPresence(cache!!, vodKind!!)
        else -> FilmTabLoader(codesVal, source!!, sourceId, censorship, countries!!, hideAdult).invokeImpl()
    }

    private suspend fun checkPresence(cache: ContentPresenceCache, vodKind: VodKind): Boolean {
        val versions = cache.versionSource
        // The invalidation observer is registered only once
        if (cache.observerRegistered.compareAndSet(false, true)) {
            cache.database.invalidationTracker.addObserver(cache.invalidationObserver)
        }
        // Ordinal 0 uses the film slot and 1 the series slot; any other kind throws.
        val slot = when (vodKind.ordinal) {
            0 -> cache.filmCache
            1 -> cache.seriesCache
            else -> throw NoWhenBranchMatchedException()
        }
        // Generation and version are read before the check runs, so a result computed over older
        // data is never stored as current.
        val generation = cache.generation.get()
        val version = versions.currentVersion() as Long?
        val cached = slot.get() as CachedPresence?
        if (cached != null && cached.generation == generation && cached.version == version) {
            return cached.value
        }
        val present = when (vodKind.ordinal) {
            0 -> {
                val films = cache.filmSource
                withContext(films.ioContext, FilmPresenceCheck(films, false, null)) as Boolean
            }
            1 -> {
                val query = cache.seriesSource.presenceQuery
                withContext(query.dispatcher as CoroutineContext, SeriesPresenceCheck(query, false, null)) as Boolean
            }
            else -> throw NoWhenBranchMatchedException()
        }
        cache.onChecked(vodKind)
        // Only keep the result if the data did not change while it was computed
        if (versions.currentVersion() == version) {
            slot.set(CachedPresence(generation, version, present))
        }
        return present
    }
}
