/*
 * Waits out a start-up grace period for an import session, then reports a timeout to the listener
 * unless the session has started or been replaced meanwhile. Retry sessions wait 15 seconds and
 * then keep waiting, up to 45 seconds in total, while received traffic keeps changing. Resumed
 * sessions wait 4 or 8 seconds depending on the transfer's progress, and others wait 8. The report
 * carries the current pipeline error if there is one, otherwise a stalled result for the request's
 * target.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun runWatchdog(
    session: ImportSession,
    owner: ImportManager,
    startedAt: Long,
    request: StreamRequest,
    options: ImportOptions,
    isLive: Boolean
) {
    if (session.isRetry) {
        delay(15_000L)
        if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
            return
        }

        // The baseline is taken after the 15-second wait, and a missing total counts as 0.
        var stableReceivedMs = owner.trafficMonitor.totalReceived() ?: 0L
        delay(5_000L)
        var waitedMs = 20_000L

        // Each pass compares the total with the one seen 5 seconds earlier and stops on no change;
        // for example, readings of 100 at 15 s, 200 at 20 s and 200 at 25 s end the wait at 25 s.
        while (waitedMs < 45_000L) {
            if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
                return
            }

            val currentTotal = owner.trafficMonitor.totalReceived() ?: 0L
            if (currentTotal == stableReceivedMs) {
                break
            }

            // Caps the step so waitedMs never passes 45000.
            val stepMs = minOf(5_000L, 45_000L - waitedMs)
            delay(stepMs)
            waitedMs += stepMs
            stableReceivedMs = currentTotal
        }

        if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
            return
        }
    } else if (session.isResume) {
        delay(4_000L)
        if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
            return
        }

        val transfer = owner.trafficMonitor.transfer?.takeUnless { it.released }
        val progress = transfer?.pipeline?.progress
        if (progress != null) {
            // Wait a little longer while the transfer is still running normally
            val shouldWait = synchronized(progress.lock) {
                !progress.failed && !progress.cancelled && !progress.completed &&
                    (progress.pendingCount == 0 || progress.flushed)
            }
            if (shouldWait) {
                delay(4_000L)
                if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
                    return
                }
            }
        }
    } else {
        delay(8_000L)
        if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || session.started) {
            return
        }
    }

    // The transfer is read again here, so it may differ from the one inspected during the resume
    // wait.
    val transfer = owner.trafficMonitor.transfer?.takeUnless { it.isReleased() }
    val error = transfer?.currentPipeline()?.currentProgress()?.lastError()
    val result = if (error != null) ErrorResult(error.code, error.message) else StalledResult(request.target())
    owner.listener.onWatchdogTimeout(session, startedAt, options, result, request, isLive)
}
