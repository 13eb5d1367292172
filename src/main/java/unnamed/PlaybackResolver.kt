package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock

class PlaybackResolver(
    val database: NorverioDatabase,
    /** The sources, which give the film's Xtream account and the catalogue key to the VOD info fetch ([loadPage]). */
    val playbackRepository: SyncRepository,
    @JvmField val contentClient: ContentClient,
    val clock: Clock,
    private val contentFilter: CoroutineContextHolder,
    private val cache: PlaybackCache,
    /** The VOD info fetch's request sessions, or null to fetch on its own. */
    val preferences: PlaybackPreferences?
) {
    /**
     * The page data of the stored film [filmKey] of [sourceId] (null when the source has no such film), its details
     * fetched anew from the panel when the cached ones are older than a day ([FilmDetailFetch]).
     */
    suspend fun loadPage(sourceId: Long, filmKey: String): FilmPageData? = FilmDetailFetch(this, sourceId, filmKey).run() as FilmPageData?

    private val positionMapper = ClientBinding(contentClient, 16)

    /**
     * Builds the page data for [film] from its versions in the same source, the latest stored
     * play position for any of their keys and the [cached] details.
     */
    suspend fun resolvePosition(
        film: Film,
        cached: FilmDetail?,
        autoplay: Boolean
    ): FilmPageData {
        val found = database.vodEnrichDao.loadFilmByKey(film.sourceId, film.imageKey) as List<Film>
        // With no stored versions the film itself is the only version, so sources is never empty.
        val versions = if (found.isEmpty()) listOf(film) else found
        // Sorting by stream id, then label, then URL keeps the source order stable between calls.
        val sources = versions
            .sortedWith(compareBy<Film>({ it.releaseDate }, { it.trailerKey }, { it.key }))
            .map { SourceOption(it.releaseDate, it.key, it.trailerKey, it.backdrop) }

        // A missing fingerprint becomes an empty array, which the next two steps treat as no
        // source.
        val sourceFp = database.sourceDao.loadById(film.sourceId) as ByteArray? ?: EMPTY_BYTES
        // Positions may be stored under any version key, the film's own key or its title, so all
        // are searched once each.
        val keys = (versions.map { it.key } + film.key + film.imageKey).distinct()
        // Without a fingerprint there is no position and no cache, so resumeMs and durationMs fall
        // back to the cached runtime.
        val position: PlayPositionEntity? = if (sourceFp.isEmpty()) {
            null
        } else {
            database.playPositionDao.latestFilm(sourceFp, keys)
        }
        val haveCache = if (sourceFp.isEmpty()) {
            false
        } else {
            database.vodEnrichDao.existsForSource(sourceFp, film.imageKey)
        }

        // Runtime in seconds: the cached value first, else the stored duration.
        val runtimeSeconds: Int? = cached?.durationS?.takeIf { it > 0 }
            ?: position?.durationMs?.takeIf { it > 0L }?.let { (it / 1000L).toInt() }?.takeIf { it > 0 }
        // Duration in milliseconds: the stored value first, else the cached runtime.
        val durationMs: Long? = position?.durationMs?.takeIf { it > 0L }
            ?: cached?.durationS?.takeIf { it > 0 }?.let { it * 1000L }
        // Only unfinished positions of at least one minute are offered for resuming.
        val resumeMs: Long? = position?.takeIf { !it.finished && it.positionMs >= 60000L }?.positionMs

        // An unknown tab key falls back to the other tab.
        val backdrop = CategoryLookup.fromString(film.tabKey) ?: HistoryTab.INSTANCE
        val animated = film.title
        val posterFull = film.year
        // A rating of zero or less counts as absent.
        val posterFocused = film.seasonCount?.takeIf { it > 0 }
        val hasLogoOverride = cached?.backdropUrl != null
        // The adult tab marks a film adult even when its flag is unset.
        val adult = film.isAdult || film.tabKey == "adult"
        return FilmPageData(
            film.sourceId,
            film.key,
            film.imageKey,
            film.region,
            backdrop,
            animated,
            posterFull,
            posterFocused,
            runtimeSeconds,
            cached?.plot,
            cached?.genre,
            cached?.age,
            cached?.director,
            hasLogoOverride,
            autoplay,
            resumeMs,
            durationMs,
            haveCache,
            sources,
            adult,
            cached?.cast
        )
    }

    private companion object {
        val EMPTY_BYTES = ByteArray(0)
    }
}
