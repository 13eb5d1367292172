/*
 * Merges events from three SyncEventSource jobs into one channel and turns them into Unit signals
 * sent on the given ProducerScope, using a delayed job to throttle repeats. The first
 * SyncRequested sends a signal at once. A later request sets changedWhilePending if a delayed job
 * is running; otherwise it sends a signal and starts a new delayed job. Each delayed job is tagged
 * with an increasing token, so a timer event from a superseded job is ignored. When the loop ends
 * or collection is cancelled, the finally block cancels every launched job.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class PlaybackSyncCollector(
    private val source: Repository,
) {
    suspend fun collect(scope: ProducerScope<Unit>) {
        // With unlimited capacity, send never suspends, so no source waits on the loop below.
        val events = Channel<SyncEvent>(Channel.UNLIMITED)
        val firstJob = scope.launch(block = SyncEventSource(source, events, 0))
        val secondJob = scope.launch(block = SyncEventSource(source, events, 1))
        val thirdJob = scope.launch(block = SyncEventSource(source, events, 2))
        var token = 0L
        var pendingJob: Job? = null
        var changedWhilePending = false

        // Sends one signal and, when asked, starts a new delayed job tagged with a fresh token.
        suspend fun emitSignal(restartTimer: Boolean) {
            scope.send(Unit)
            changedWhilePending = false
            pendingJob?.cancel()
            pendingJob = null
            if (restartTimer) {
                token += 1L
                pendingJob = scope.launch(block = DelayedSignal(source, events, token, 9))
            }
        }

        try {
            var started = false
            var currentKey: SyncKey? = null
            for (event in events) {
                when (event) {
                    SyncRequested -> {
                        if (!started) {
                            started = true
                            emitSignal(false)
                        } else if (pendingJob != null) {
                            changedWhilePending = true
                        } else {
                            emitSignal(true)
                        }
                    }

                    is SyncKeyChanged -> {
                        val previous = currentKey
                        currentKey = event.key
                        // The first key is only recorded. A different key instance, compared by
                        // identity, sends a signal and starts a new delayed job.
                        if (previous != null && previous !== event.key) {
                            started = true
                            emitSignal(true)
                        }
                    }

                    SyncFlushed -> {
                        // A flush with no change during the wait only drops the delayed job.
                        // Otherwise it sends the pending signal now and does not restart the
                        // timer.
                        if (!changedWhilePending) {
                            pendingJob?.cancel()
                            pendingJob = null
                        } else {
                            emitSignal(false)
                        }
                    }

                    is SyncTimerElapsed -> {
                        // only the most recently started job counts
                        if (event.token == token) {
                            pendingJob = null
                            if (changedWhilePending) {
                                emitSignal(true)
                            }
                        }
                    }
                }
            }
        } finally {
            pendingJob?.cancel()
            thirdJob.cancel()
            firstJob.cancel()
            secondJob.cancel()
        }
    }
}
