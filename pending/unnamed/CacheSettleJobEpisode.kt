package unnamed

// The episode kind of CacheSettleJob (EpisodePlayerViewModel's episode opening), split off byte for byte while the
// player's view model waits here; it goes back into CacheSettleJob.kt when that compiles.
internal class CacheSettleJobEpisode private constructor(
    private val kind: Byte,
    private var pending: Any?,
    private val owner: Any,
    private val entry: Any,
    private val expectedSize: Long,
) {
    constructor(viewModel: EpisodePlayerViewModel, key: CacheKey, episode: SeriesEpisodeItem, expectedSize: Long) :
        this(2, viewModel, key, episode, expectedSize)

    private suspend fun settleUi() {
        val vm = pending as EpisodePlayerViewModel
        val key = owner as CacheKey
        val episode = entry as SeriesEpisodeItem
        vm.playbackDelegate.await()
        // An empty store clears the open state instead of opening an episode.
        if (vm.playbackDelegate.vodStore.isEmpty()) {
            vm.playbackDelegate.requestClearOpenState()
            return
        }
        val prepared = vm.prepareQueue(key, episode)
        val resumePositionMs = prepared?.takeIf { it.hasPosition() }?.positionMs ?: 0L
        // The episode's own endTime takes precedence over the prepared lineIndex.
        val lineIndex = episode.endTime ?: prepared?.lineIndex
        vm.playbackDelegate.openEpisode(
            episodeId = episode.key,
            resumePositionMs = resumePositionMs,
            lineIndex = lineIndex,
            lineTitle = episode.title?.takeIf { !it.isBlank() } ?: key.fallbackTitle,
            useLegacyNextEpisodeFallback = true,
            sourceFailover = BatchFetchLambda(vm, expectedSize, episode.candidates, null, 2),
        )
    }
}
