/*
 * Loads a series' seasons and one page of episodes for the current profile. It returns null when
 * the profile, entry or restriction check fails. A cached entry is used unless it has no seasons
 * or is stale; in that case it is rechecked under a lock and possibly fetched remotely, with the
 * outcome mapped to a list state.
 */
package unnamed

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EpisodeListLoader(
    private val host: ContentRepository2,
    private val source: String,
    private val seasonNumber: Int?,
    private val startIndex: Int
) {

    private fun log(m: String) = host.guideStore(m)

    suspend operator fun invoke(): SeriesDetails? {

        var state = EpisodeListState.OK
        var page: List<EpisodeSummary> = emptyList()

        // Without a current profile or its id nothing is loaded. A missing restriction key falls
        // back to the default.
        val profile = host.profiles.current() ?: return null
        val profileId = profile.id ?: return null
        val restrictionKey = profile.restrictionKey ?: ProfileKeys.DEFAULT

        var entry = host.seriesStore.find(profileId, source)
        if (entry == null || entry.removed || entry.hidden)
            return null

        // The restriction check key is the provider id and type key joined by a colon.
        val contentKey = "${entry.providerId}:${entry.type.key}"
        if (host.database.restrictionDao().isRestricted(contentKey, restrictionKey))
            return null

        // With no seasons cached and the query store reading true, BUSY is returned at once
        // without fetching.
        if (entry.seasons.isEmpty() && host.queryStore.read()) {
            log("action=vod_episodes state=busy count=0")
            return SeriesDetails(entry.name, entry.year, EpisodeListState.BUSY, null, emptyList(), null, 0, emptyList())
        }

        // Reload under the lock when nothing is cached yet or the cached entry is stale
        if (entry.seasons.isEmpty() || entry.stale) {
            // The entry is read again inside the lock, so a caller that waited can use what an
            // earlier holder stored instead of fetching again.
            val refreshed = host.imageLoader.withLock {
                val fresh = host.seriesStore.find(profileId, source)
                if (fresh == null || fresh.removed || fresh.hidden) {
                    null
                } else if (fresh.seasons.isNotEmpty() && !fresh.stale) {
                    fresh to EpisodeListState.OK
                } else if (fresh.seasons.isEmpty() && host.queryStore.read()) {
                    fresh to EpisodeListState.BUSY
                } else {
                    val remote = host.seriesStore.remote
                    val result = withContext(remote.dispatcher) { remote.fetchSeries(profileId, source, false) }
                    // A success with no seasons, nothing, or empty maps to EMPTY. Error and
                    // failure map to ERROR. Each case keeps the result's series, and a null result
                    // makes the whole load return null.
                    when (result) {
                        null -> null
                        is FetchSuccess -> result.series to (if (result.series.seasons.isEmpty()) EpisodeListState.EMPTY else EpisodeListState.OK)
                        is FetchNothing, is FetchEmpty -> result.series to EpisodeListState.EMPTY
                        is FetchError, is FetchFailure -> result.series to EpisodeListState.ERROR
                    }
                }
            } ?: return null
            entry = refreshed.first
            state = refreshed.second
            // The refreshed entry is checked again because it may be removed or hidden.
            if (entry.removed || entry.hidden)
                return null
        }

        val seasons = entry.seasons
        val meta = entry.resume
        val resumeItem: SeriesEpisodeItem? = meta?.item
        // Progress needs both resume metadata and its item. A position of zero or less becomes
        // null, and 90500 ms becomes 90 seconds.
        val progress: ContinueProgress? = if (meta != null && resumeItem != null) {
            ContinueProgress(
                resumeItem.id,
                meta.seasonNumber,
                meta.episodeNumber,
                meta.kind == StreamKind.CONTINUE,
                resumeItem.positionMs?.let { ms -> if (ms > 0L) ms else null }?.let { ms -> (ms / 1000L).toInt() }
            )
        } else {
            null
        }
        val seasonSummaries = seasons.map { s -> SeasonSummary(s.number, s.episodes.size) }
        // A requested season number wins even when no season matches, which leaves no episodes.
        // Otherwise the resume season is used, falling back to the first season.
        val selected = if (seasonNumber != null) {
            seasons.firstOrNull { it.number == seasonNumber }
        } else if (progress != null) {
            seasons.firstOrNull { it.number == progress.seasonNumber } ?: seasons.firstOrNull()
        } else {
            seasons.firstOrNull()
        }
        // A page holds at most 50 episodes, and a negative start index counts as 0.
        val pageSize = 50.coerceIn(1, 50)
        val pageStart = if (startIndex < 0) 0 else startIndex
        val all = selected?.episodes ?: emptyList()

        // A start at or past the end leaves the page empty. With 120 episodes and a start of 100,
        // the page covers indexes 100 to 119.
        if (pageStart < all.size) {
            val list = all.subList(pageStart, minOf(all.size, pageSize + pageStart))
            page = list.map {
                // Runtime uses positive runtime seconds, else positive duration in whole seconds.
                // Position is set only for unwatched episodes.
                val runtime = it.runtimeSeconds?.let { s -> if (s > 0) s else null }
                    ?: it.durationMs?.let { ms -> if (ms > 0L) ms else null }?.let { ms -> (ms / 1000L).toInt() }
                val position = if (!it.watched) it.positionMs?.let { ms -> if (ms > 0L) ms else null }?.let { ms -> (ms / 1000L).toInt() } else null
                EpisodeSummary(it.id, it.number, it.title, runtime, position, it.watched)
            }
        }

        log("action=vod_episodes state=${state.label} count=${page.size}")

        // The season number is the selected one, or the requested one when none matched. The total
        // counts all episodes in the selected season, not just this page.
        return SeriesDetails(entry.name, entry.year, state, progress, seasonSummaries, selected?.number ?: seasonNumber, all.size, page)
    }
}
