/*
 * Resolves a series and chapter into a player state: NotFoundState when either is missing,
 * LockedState for hidden premium content, otherwise LoadedState. Once a chapter is found it writes
 * the resolved keys and series onto the owning view model, then prepares the queue and derives the
 * start position and deferred loaders.
 */
package unnamed

internal class SeriesLoadContinuation(
    private val owner: EpisodePlayerViewModel,
    private val seriesId: Long,
    private val url: String,
    private val chapterKey: String,
    private val volumeIndex: Int,
    private val chapterIndex: Int,
    private val autoSelect: Boolean
) {
    suspend operator fun invoke(reloaded: Boolean): Any {
        val series = owner.repository.getSeries(seriesId, url) ?: return NotFoundState
        // Premium series stay locked unless the stored showPremium flag is true.
        if (series.isPremium && !((owner.playbackDelegate.settings.store.showPremium as ValueHolder).value as Boolean)) {
            return LockedState
        }
        val chapters = series.seasons.flatMap { season -> season.chapters }
        // Match by key (or an alternate's key) first, then fall back to the season/episode position.
        val initialAd = chapters.firstOrNull { chapter ->
            chapter.key == chapterKey || chapter.alternates.any { option -> option.key == chapterKey }
        } ?: chapters.firstOrNull { chapter ->
            chapter.seasonNumber == volumeIndex && chapter.episodeNumber == chapterIndex
        }
        if (initialAd == null) {
            return NotFoundState
        }
        // These fields are written only after a chapter matched, so a failed lookup leaves the
        // previous values unchanged.
        owner.positionMs = seriesId
        owner.episodeKey = series.sourceKey
        owner.seasonKey = series.seriesKey
        owner.showKey = initialAd.key
        owner.seasonNumber = initialAd.seasonNumber
        owner.episodeNumber = initialAd.episodeNumber
        owner.episode = series
        val queue = owner.prepareQueue(series, initialAd)
        val remoteResume = queue?.position
        val initialSource = queue?.isCompleted()
        val hasSelectableAudio = queue?.isStarted()
        var autoStartMs = 0L
        // On reload, resume from the queue position unless the queue reports completion; otherwise
        // resume only without autoSelect and after the queue has started. Reloaded with position
        // 42000 and not completed gives 42000; with no queue it stays 0.
        if (reloaded) {
            if (remoteResume != null && initialSource != true) {
                autoStartMs = remoteResume
            }
        } else if (!autoSelect && hasSelectableAudio == true && remoteResume != null) {
            autoStartMs = remoteResume
        }
        val requestedAd = initialAd.timestamp ?: queue?.timestamp
        val bundleKey = series.seriesKey
        val bundle = owner.metadataSource.lookup("series", bundleKey)
        // True when the read status is CONTINUE or any chapter in any season is read or has a
        // readAt time.
        val hasSources = series.readState?.status == SeriesStatus.CONTINUE ||
            series.seasons.any { season -> season.chapters.any { chapter -> chapter.isRead || chapter.readAt != null } }
        val sourceRuns = initialAd.alternates
        val artworkUrl = initialAd.coverUrl?.takeIf { value -> value.isNotBlank() } ?: series.coverUrl
        val load = SeriesLoadLambda(owner, seriesId, series, initialAd, hasSources, 0)
        val loadPlayback = BatchFetchLambda(owner, seriesId, sourceRuns, null, 0)
        return LoadedState(
            initialAd.key,
            series.seriesKey,
            series.isPremium,
            artworkUrl,
            autoStartMs,
            requestedAd,
            bundle,
            MediaType.SERIES,
            load,
            loadPlayback
        )
    }
}
