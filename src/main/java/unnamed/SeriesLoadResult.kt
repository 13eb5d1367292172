package unnamed

/** What a series page load ([SeriesLoader]) found: the page it built, and how fresh it is or why it has no episodes. */
sealed class SeriesLoadResult(@JvmField val detail: SeriesPage)

/** Episodes to show, as fresh as [freshness] says. */
class SeriesLoaded(detail: SeriesPage, @JvmField val freshness: SeriesFreshness) : SeriesLoadResult(detail)

/** The panel answered, or its answer is cached, and the series has no episodes. */
class SeriesEmpty(detail: SeriesPage) : SeriesLoadResult(detail)

/** No source gave any series info. */
class SeriesNoInfo(detail: SeriesPage) : SeriesLoadResult(detail)

/** The panel's answer passed the episode limit and no source failed. */
class SeriesCapped(detail: SeriesPage) : SeriesLoadResult(detail)

/** No episodes, because a source failed for [reason]. */
class SeriesFailed(detail: SeriesPage, @JvmField val reason: UnavailableReason) : SeriesLoadResult(detail)

enum class SeriesFreshness {
    M3U, FRESH, CACHED, STALE_CACHE_AFTER_CAPPED, STALE_CACHE_AFTER_ERROR, STALE_CACHE_AFTER_EMPTY
}

/** How one source series' get_series_info went in a load. */
enum class SourceLoadStatus { FRESH, CACHED, EMPTY, CAPPED, BLOCKED, OFFLINE, ERROR, TIMED_OUT }

/** Where a series' rows came from: an M3U playlist (no series info endpoint) or an Xtream panel. */
enum class PlaylistType { M3U_PLAYLIST, XTREAM }

/**
 * One series' page: its [series] row (the first of its [sources]), its [seasons] in order and their [episodes]
 * (SeriesEpisodeItem, each with its play position and its copies from every source), the age rating from the
 * last series info ([age]).
 */
data class SeriesPage(
    val series: Series,
    val sources: List<Series>,
    val seasons: List<GroupInfo>,
    val episodes: List<SeriesEpisodeItem>,
    val age: String?,
    val type: PlaylistType,
    val updatedAt: Long?,
)
