package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Runs in one of two modes chosen by kind: 0 checks whether films or series exist, 1 counts films
 * per tab. Each constructor fills only the fields its mode reads.
 */
internal class FilmTabLoader private constructor(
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

    constructor(
        codesVal: Boolean,
        source: VodRepository,
        sourceId: Long,
        censorship: String?,
        countries: List<*>,
        hideAdult: ByteArray?,
    ) : this(1, null, null, codesVal, source, sourceId, censorship, countries, hideAdult)

    /**
     * The non-null assertions hold because each constructor sets exactly the fields its kind uses.
     */
    suspend fun invokeImpl(): Any? = when (kind.toInt()) {
        0 -> checkPresence(cache!!, vodKind!!)
        else -> loadTabCounts(source!!, countries!!)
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

    private suspend fun loadTabCounts(source: VodRepository, countries: List<*>): List<*> {
        val db = source.database
        val dao = db.vodEnrichDao
        // This variant also skips films and tabs hidden for the source, so it has more
        // placeholders than the plain one.
        if (codesVal) {
            // Both variants drop adult films, the 'adult' tab and rows whose rating_x10 is not
            // above zero, then count distinct cards per tab.
            val builder = StringHelpers.newBuilderFrom(
                dao,
                "SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            )
            // Also leaves out films and tabs that were hidden for this source
            val count = appendPlaceholdersWith(
                countries,
                builder,
                ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.rating_x10 > 0 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
            )
            val sql = StringHelpers.appendClosing(
                builder,
                "?",
                " AND h.kind = 'film_tab' AND h.`key` = (",
                "?",
                " || ':' || f.tab_key)) GROUP BY f.tab_key"
            )
            return Coroutines.performSuspending(
                dao.database,
                true,
                false,
                SqlQueryTask(sql, sourceId, countries, count, hideAdult, censorship, 13)
            ) as List<*>
        }
        // This plain variant applies the same filters without the hidden-entry checks.
        val sql = StringHelpers.joinList(
            countries,
            StringHelpers.newBuilderFrom(
                dao,
                "SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            ),
            ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.rating_x10 > 0 GROUP BY f.tab_key"
        )
        return Coroutines.performSuspending(
            dao.database,
            true,
            false,
            QueryTask(sql, sourceId, countries, 16)
        ) as List<*>
    }
}
