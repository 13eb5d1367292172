package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock

class PlaybackResolver(
    private val database: NorverioDatabase,
    private val playbackRepository: PlaybackRepository,
    contentClient: ContentClient,
    private val clock: Clock,
    private val contentFilter: CoroutineContextHolder,
    private val cache: PlaybackCache,
    private val preferences: PlaybackPreferences
) {
    private val positionMapper = ClientBinding(contentClient, 16)

    /**
     * Builds the page data for [film] from its versions in the same source, the latest stored
     * play position for any of their keys and the [cached] details.
     */
    suspend fun resolvePosition(
        film: Film,
        cached: CachedPlayable?,
        autoplay: Boolean
    ): FilmPageData {
        val found = database.filmDao().findVersions(film.sourceId, film.title)
        // With no stored versions the film itself is the only version, so sources is never empty.
        val versions = if (found.isEmpty()) listOf(film) else found
        // Sorting by stream id, then label, then URL keeps the source order stable between calls.
        val sources = versions
            .sortedWith(compareBy<Film>({ it.streamId }, { it.label }, { it.url }))
            .map { SourceOption(it.streamId, it.key, it.label, it.url) }

        // A missing fingerprint becomes an empty array, which the next two steps treat as no
        // source.
        val sourceFp = database.sourceDao().fingerprint(film.sourceId) ?: EMPTY_BYTES
        // Positions may be stored under any version key, the film's own key or its title, so all
        // are searched once each.
        val keys = (versions.map { it.key } + film.key + film.title).distinct()
        // Without a fingerprint there is no position and no cache, so resumeMs and durationMs fall
        // back to the cached runtime.
        val position: PlayPositionEntity? = if (sourceFp.isEmpty()) {
            null
        } else {
            database.playPositionDao().latestFilm(sourceFp, keys)
        }
        val haveCache = if (sourceFp.isEmpty()) {
            false
        } else {
            database.filmDao().existsForSource(sourceFp, film.title)
        }

        // Runtime in seconds: the cached value first, else the stored duration.
        val runtimeSeconds: Int? = cached?.runtimeSeconds?.takeIf { it > 0 }
            ?: position?.durationMs?.takeIf { it > 0L }?.let { (it / 1000L).toInt() }?.takeIf { it > 0 }
        // Duration in milliseconds: the stored value first, else the cached runtime.
        val durationMs: Long? = position?.durationMs?.takeIf { it > 0L }
            ?: cached?.runtimeSeconds?.takeIf { it > 0 }?.let { it * 1000L }
        // Only unfinished positions of at least one minute are offered for resuming.
        val resumeMs: Long? = position?.takeIf { !it.finished && it.positionMs >= 60000L }?.positionMs

        // An unknown tab key falls back to DefaultTab.
        val backdrop = ContentTab.fromKey(film.tabKey) ?: DefaultTab
        val animated = CategoryFormatter.format(film.categories)
        val posterFull = film.posterFull
        // A focused poster of zero or less counts as absent.
        val posterFocused = film.posterFocused?.takeIf { it > 0 }
        val hasLogoOverride = cached?.logo != null
        // The adult tab marks a film adult even when its flag is unset.
        val adult = film.isAdult || film.tabKey == "adult"
        return FilmPageData(
            film.sourceId,
            film.key,
            film.title,
            film.originalTitle,
            backdrop,
            animated,
            posterFull,
            posterFocused,
            runtimeSeconds,
            cached?.imdbId,
            cached?.releaseYear,
            cached?.country,
            cached?.director,
            hasLogoOverride,
            autoplay,
            resumeMs,
            durationMs,
            haveCache,
            sources,
            adult,
            cached?.episodeProgress
        )
    }

    private companion object {
        val EMPTY_BYTES = ByteArray(0)
    }
}
