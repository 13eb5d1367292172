/*
 * Records how long a keyed session lasts and writes it to the usage repository in minutes.
 * startSession replaces any running session and launches monitorSession, which inserts a row after
 * 10 s and then updates it every minute while the minutes keep growing. flushPendingSession ends
 * the session and writes its final duration. All access to currentSession happens under the mutex,
 * and the rowId from sessionCounter lets a stale monitor notice that its session was replaced.
 */
package unnamed

import android.os.SystemClock
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UsageTracker(
    private val usageApi: UsageRepository,
    clock: Clock,
    context: CoroutineContextHolder,
) {
    private val scope = CoroutineScope(CommonUtils2.createBuilder() + context)
    private val wallClock: () -> Long = clock::millis

    private var currentSession: ProgressRecord? = null
    private var sessionCounter: Long = 0
    private val mutex = Mutex()

    suspend fun startSession(
        stableKey: String?,
        shouldSync: Boolean,
        forceWake: Boolean,
    ) {
        mutex.lock()
        try {
            // When there is no key or syncing is off, the running session is ended and none is
            // started. forceWake does the same even when a key is present.
            if (!shouldSync || stableKey.isNullOrEmpty()) {
                flushPendingSessionLocked()
                return
            }
            if (forceWake) {
                flushPendingSessionLocked()
                return
            }

            // The same key means the same session, so the running session and its monitor are left
            // untouched.
            if (currentSession?.key == stableKey) {
                return
            }

            flushPendingSessionLocked()

            val session = ProgressRecord(
                ++sessionCounter,
                wallClock(),
                SystemClock.elapsedRealtime(),
                stableKey,
            )
            currentSession = session

            session.snapshot = scope.launch {
                monitorSession(rowId = session.rowId)
            }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun flushPendingSession() {
        mutex.withLock { flushPendingSessionLocked() }
    }

    /**
     * The caller must already hold the mutex.
     */
    private suspend fun flushPendingSessionLocked() {
        val pending = currentSession ?: return
        currentSession = null
        // The monitor is cancelled first, so it cannot write again after the final figure.
        pending.snapshot?.cancel()
        val durationMillis = SystemClock.elapsedRealtime() - pending.endedAt
        val clampedMillis = if (durationMillis < 0) 0L else durationMillis
        val minutes = clampedMillis / 60000.0
        // If the monitor already created a row, the row is updated only when the minutes have
        // grown, for example 95 s gives 1.58 against an earlier 1.0.
        pending.lastSeen?.let {
            if (minutes > pending.progress) {
                // NonCancellable lets the write finish even if the calling coroutine is being
                // cancelled.
                withContext(usageApi.dispatcher + NonCancellable) {
                    usageApi.updateUsage(it, minutes, pending.key, pending.startedAt)
                }
            }
            return
        }
        if (clampedMillis < 10000L) return // skip sessions shorter than 10s
        withContext(usageApi.dispatcher + NonCancellable) {
            usageApi.insertUsage(minutes, pending.key, pending.startedAt)
        }
    }

    private suspend fun monitorSession(rowId: Long) {
        delay(10000L)
        var active = false
        mutex.withLock {
            val session = currentSession
            // The session ended or was replaced during the delay, so this monitor stops without
            // writing.
            if (session == null || session.rowId != rowId) return
            val durationMillis = SystemClock.elapsedRealtime() - session.endedAt
            // the first report counts at least 10s
            val minutes = (if (durationMillis >= 10000L) durationMillis else 10000L) / 60000.0
            val insertedId = withContext(usageApi.dispatcher + NonCancellable) {
                usageApi.insertUsage(minutes, session.key, session.startedAt)
            }
            // With no row id, later updates have nothing to target, so the session is dropped.
            if (insertedId == null) {
                currentSession = null
                return
            }
            session.lastSeen = insertedId
            session.progress = minutes
            active = true
        }
        while (active) {
            delay(60000L)
            mutex.withLock {
                val session = currentSession
                val remoteId = session?.lastSeen
                // Clears active so the loop ends once the session ends, is replaced or loses its
                // row.
                if (session == null || session.rowId != rowId || remoteId == null) {
                    active = false
                    return@withLock
                }

                val durationMillis = SystemClock.elapsedRealtime() - session.endedAt
                val clampedMillis = if (durationMillis < 0) 0L else durationMillis
                val minutes = clampedMillis / 60000.0
                if (minutes > session.progress) {
                    withContext(usageApi.dispatcher + NonCancellable) {
                        usageApi.updateUsage(remoteId, minutes, session.key, session.startedAt)
                    }
                    session.progress = minutes
                }
            }
        }
    }
}
