/*
 * Provides helpers for Compose state and channel moves: a once-per-frame polling loop that sets a
 * found flag, a wrapper that runs a block on the I/O dispatcher while a busy indicator runs, three
 * routines that ask a ChannelSource to move a channel and report success, and one that clears five
 * states. The move routines treat MOVED and RESTORED_TO_ORIGINAL alike as success and ignore every
 * other result.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

object StateCollectorCoroutine {

    /**
     * Re-checks [probe] once per frame until it reports a match or [cancelled]
     * says to stop. Runs [onFound] when a match was seen.
     */
    suspend fun collectFlag(
        onFound: () -> Unit,
        enabled: MutableState<Boolean>,
        cancelled: MutableState<() -> Boolean>,
        found: MutableState<Boolean>,
        probe: Probe
    ) {
        // Returns without calling onFound, even when found is already true.
        if (!enabled.value || cancelled.value()) {
            return
        }
        while (!found.value && !cancelled.value()) {
            // Suspends until the next frame, so the probe runs at most once per frame.
            withFrameNanos { }
            // A cancel that arrives during the frame wait skips both the probe and onFound.
            if (cancelled.value()) {
                return
            }
            // A failing probe counts as "not found".
            found.value = runCatching { probe.test(7) }.getOrDefault(false)
        }
        // Also true when found was already set on entry; then the probe never ran.
        if (found.value) {
            onFound()
        }
    }

    /**
     * Runs [block] on the I/O context while [indicator] watches it; the watcher
     * is told to stop and is cancelled once the block is done.
     */
    suspend fun runWithIndicator(
        scope: CoroutineScope,
        dispatchers: DispatcherProvider,
        indicator: BusyIndicator,
        block: () -> Any?
    ): Any? {
        val finished = AtomicBoolean(false)
        // UNDISPATCHED runs showUntil in the caller's thread until its first suspension, so the
        // indicator starts before block does.
        val watcher = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            indicator.showUntil(finished)
        }
        try {
            return withContext(dispatchers.io) { block() }
        } finally {
            // Runs on success and on exception; the flag is set before the cancel.
            finished.set(true)
            watcher.cancel()
        }
    }

    suspend fun collectGuide(
        channelSource: ChannelSource,
        guideChannel: GuideChannel,
        moveTargets: MoveTargets,
        category: CategoryOption,
        counter: Counter,
        state: MutableState<MoveNotice?>
    ) {
        // Keeps the current country code and swaps in the chosen category key.
        when (channelSource.moveChannel(
            guideChannel.name,
            moveTargets.currentCountryCode,
            category.key
        )) {
            MoveResult.MOVED, MoveResult.RESTORED_TO_ORIGINAL -> {
                val title = guideChannel.title
                // The count goes up before the notice is built, so a count of 2 gives a notice
                // carrying 3.
                counter.count = counter.count + 1
                state.value = MoveNotice(NoticeKind.MOVED, title, counter.count, category.label)
            }
            else -> {}
        }
    }

    suspend fun collectCountry(
        channelSource: ChannelSource,
        guideChannel: GuideChannel,
        country: CountryOption,
        moveTargets: MoveTargets,
        counter: Counter,
        state: MutableState<MoveNotice?>
    ) {
        // Keeps the current category name and swaps in the chosen country code.
        when (channelSource.moveChannel(
            guideChannel.name,
            country.code,
            moveTargets.currentCategoryName
        )) {
            MoveResult.MOVED, MoveResult.RESTORED_TO_ORIGINAL -> {
                val title = guideChannel.title
                counter.count = counter.count + 1
                state.value = MoveNotice(NoticeKind.MOVED, title, counter.count, country.label)
            }
            else -> {}
        }
    }

    /** Drops the five held values unless [keep] is set or [interaction] is still active. */
    fun clearIfIdle(
        keep: Boolean,
        interaction: InteractionState,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        fifth: MutableState<Any?>
    ) {
        // If keep is set or the interaction is active, all five values are left as they are.
        if (!keep && !interaction.isActive()) {
            first.value = null
            second.value = null
            third.value = null
            fourth.value = null
            fifth.value = null
        }
    }

    suspend fun collectSeven(
        channelSource: ChannelSource,
        channelItem: ChannelItem,
        from: String,
        to: String,
        onEvent: (ChannelEvent, String, String) -> Unit,
        destinationLabel: String
    ) {
        when (channelSource.moveChannel(
            channelItem.name,
            from,
            to
        )) {
            MoveResult.MOVED, MoveResult.RESTORED_TO_ORIGINAL -> {
                // The event carries destinationLabel rather than the raw to value.
                onEvent(ChannelEvent.CHANNEL_MOVED, channelItem.title, destinationLabel)
            }
            else -> {}
        }
    }
}
