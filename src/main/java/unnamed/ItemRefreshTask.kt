package unnamed

import kotlin.coroutines.Continuation

/**
 * Loads the pages for the given type and position. When no previous pages were
 * given and the loader still points at the same request, the loaded pages are
 * published into the playback state.
 */
private suspend fun ZapController.refreshPages(
    type: SegmentedSource,
    index: Int,
    count: Int,
    previous: ChannelInfo2?,
    requestedAt: Long,
): ChannelInfo2? {
    // A failed load returns null without touching state.
    val fresh = lineupController.getPage(type, index, count) as ChannelInfo2? ?: return null
    if (previous == null) {
        val loader = lineupController
        // Skipped if the loader moved to another index or type meanwhile, so stale pages never
        // replace current ones.
        if (loader.currentIndex == index && type == loader.currentPages) {
            setPlaybackState(LineUpConfig.copy(current(), null, 0, 0, fresh, null, false, false, 0, false, 4079))
        }
    }
    return fresh
}

/**
 * The line-up stage of a zap step (the step hands it to ZapController.onKeyPress): the channel at
 * [index] of the line-up [pages], read with the line-up's [generation] at the step; when the step
 * had no cached channel, the loaded one becomes the state's channel while the line-up still stands
 * there. The last constructor argument is the suspend lambda's completion, null at the step.
 */
class ItemRefreshTask(
    private val zap: ZapController,
    private val pages: SegmentedSource,
    private val index: Int,
    private val generation: Long,
    private val channel: ChannelInfo2?,
    private val requestedAt: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend () -> ChannelInfo2? {
    override suspend fun invoke(): ChannelInfo2? = zap.refreshPages(pages, index, generation.toInt(), channel, requestedAt)
}
