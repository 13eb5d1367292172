/*
 * Opens a channel in steps: it loads the line-up entry, then the stream versions, then a
 * remembered session for channels that are not adult, and times each step with
 * controller.clockSource. After each awaited step it checks zapEngine.isCurrent(channelId) and
 * stops if another zap has taken over, and a failed step marks the channel unreadable. With no
 * network it resets the engine and shows a no-internet failure. Otherwise it orders the playable
 * choices and calls openStep once lineupStore.resolve returns true.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class ZapChannelCoroutine(
    val controller: ZapController,
    val channelId: Long,
    val sourceRef: PlaybackTrigger,
    val startTime: Long,
    val targetChannelId: Long?,
    val onResult: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val zapStart = (controller.clockSource() as Number).toLong()
        val lineUp = controller.runWithRetry("Line-up", onResult)
        // The duration of this step alone, for example a start of 1000 and a clock of 1250 give
        // 250 ms, later passed to OpenTimingReport.
        val lineUpMs = (controller.clockSource() as Number).toLong() - zapStart
        // The awaited step may outlast the zap, so a result for a channel that is no longer
        // current is dropped without touching any state.
        if (!controller.zapEngine.isCurrent(channelId)) {
            return
        }
        if (lineUp.exceptionOrNull() != null) {
            ZapEngine.failUnreadable(controller.zapEngine, channelId)
            return
        }
        val target = lineUp.getOrNull() as ChannelInfo2?
        if (target == null) {
            // Measured from startTime, the zap's own start, not from zapStart, so the abort log
            // covers the whole open so far.
            val elapsed = (controller.clockSource() as Number).toLong() - startTime
            controller.logs.logOpenAbort(channelId, sourceRef, "null_target", elapsed, null)
            ZapEngine.failUnreadable(controller.zapEngine, channelId)
            return
        }
        if (controller.hasNoNetwork()) {
            // Without a network the engine is reset and the no-network state is shown instead
            val engine = controller.zapEngine
            val playbackScope = engine.playbackScope
            // Bumps openCounter and cancels pending work and the watcher before the state is
            // copied, so nothing queued can overwrite the no-internet state.
            engine.openCounter += 1
            engine.cancelPending()
            playbackScope.watcher.cancel()
            engine.updateSession(null)
            val currentState = playbackScope.current()
            playbackScope.setPlaybackState(
                LineUpConfig.copy(
                    currentState,
                    null,
                    0,
                    0,
                    null,
                    StreamFailed(StreamError.NO_INTERNET),
                    false,
                    false,
                    0,
                    false,
                    4063
                )
            )
            Log.w("NorveRio/Zap", "No default network: the channel is not opened (H3)")
            return
        }
        val timeMs = (controller.clockSource() as Number).toLong()
        val versionsResult = controller.runWithRetry(
            "Stream versions",
            ChannelVersionsTask(controller, target, null, 1.toByte())
        )
        val versionsMs = (controller.clockSource() as Number).toLong() - timeMs
        if (!controller.zapEngine.isCurrent(channelId)) {
            return
        }
        if (versionsResult.exceptionOrNull() != null) {
            ZapEngine.failUnreadable(controller.zapEngine, channelId)
            return
        }
        val versions = versionsResult.getOrNull() as List<StreamVersion>
        // The version list is published before the adult check and before the memory lookup.
        controller.outputState.value = LiveStreamList(target.key, versions)
        var hasAdultCategory = target.isAdult
        if (target.categoryCanonical == AgeRating.ADULT) hasAdultCategory = true
        val isAdultChannel = hasAdultCategory
        val memoryStart = (controller.clockSource() as Number).toLong()
        // Adult channels skip the play-memory lookup, so savedSession stays null and no login is
        // launched for them.
        val savedSession = if (!isAdultChannel) {
            val session = controller.runWithRetry(
                "Play memory",
                PlayMemoryTask(controller, target, versions, null, 0.toByte())
            ).getOrNull()
            val memorySession = session as Source2?
            memorySession
        } else null
        val memoryMs = (controller.clockSource() as Number).toLong() - memoryStart
        // The channel's remembered audio and subtitle pick is what the player selects by.
        val pick = (controller.progressStore as PageSync?)?.let { picks -> runCatching { picks.readEntry(target.key) }.getOrNull() }
        if (!controller.zapEngine.isCurrent(channelId)) {
            return
        }
        controller.applyTrackPick(pick)
        // A requested id is matched against the version ids, for example ids [5, 9] with a target
        // of 9 give Position2(1, 0, EXO), and an id that isn't there gives null.
        val targetPlayable = targetChannelId?.let { targetChannelId ->
            val idx = versions.indexOfFirst { it.id == targetChannelId }
            if (idx >= 0) Position2(idx, 0, EngineType.EXO) else null
        }
        // A remembered choice is dropped when its version group is marked DEMOTED for UHD.
        val sameChannelPlayable = savedSession?.let { StreamOrdering.findChoice(versions, it) }
            ?.takeIf { versions[it.groupIndex].uhd != UhdMode.DEMOTED }
        // A saved session that no longer maps to a playable version starts a kind-0
        // ChannelVersionsTask through launchLogin.
        if (!isAdultChannel && savedSession != null && sameChannelPlayable == null) {
            controller.launchLogin(ChannelVersionsTask(controller, target, null, 0.toByte()))
        }
        val ordered = StreamOrdering.orderChoices(versions, targetPlayable ?: sameChannelPlayable)
        // With a requested target, the first ordered entry is replaced by targetPlayable, and
        // fallbacks are added only after it.
        val playableList = if (targetPlayable != null) {
            ArrayList(listOf(targetPlayable) + StreamOrdering.withFallbacks(ordered.drop(1), versions, UhdMode.DEMOTED))
        } else {
            StreamOrdering.withFallbacks(ordered, versions, UhdMode.DEMOTED)
        }
        val itemState = controller.lineupStore.resolve(
            target.key,
            isAdultChannel,
            CurrentZapCheck(controller, channelId, 2.toByte())
        )
        // resolve's result is cast to Boolean; false ends the zap without calling openStep.
        val sessionSnapshot = itemState as Boolean
        if (sessionSnapshot) {
            // OpenTimingReport receives startTime and the three step durations, so the open can be
            // reported with its timings.
            controller.zapEngine.openStep(
                PlaybackItem2(
                    target.key,
                    versions,
                    playableList,
                    savedSession,
                    sameChannelPlayable,
                    sourceRef,
                    isAdultChannel,
                    0L,
                    // The watching screen's listener hears what befalls the channel's chain.
                    controller.listener,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    129856
                ),
                OpenTimingReport(
                    controller,
                    channelId,
                    target,
                    versions,
                    playableList,
                    startTime,
                    lineUpMs,
                    versionsMs,
                    memoryMs
                )
            )
        }
    }
}
