package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Settles a staged playlist replace ([lockTable]): the replaced source is removed once the staged
 * one has taken over, keeping its manual guide offset; run at start ([recoverPendingReplace]). The
 * removal is the data maintenance's deleteSource (its row and what the settings store keeps for it),
 * which the first commit's lines here call VacuumQueue.checkVacuumNeeded.
 */
class RemovalHandler(
    val scheduler: Pair<DatabaseMaintenance, MarkerFileHolder>,
    val evictor: ProgrammePruner,
    val clock: CoroutineDispatcher,
    val lockTable: MarkerFile,
    val store: SourceRows,
) {
    val slots = ReplaceSettleLog
    val tracker = Mutex()

    suspend fun evictStale(key: Key3): RemoveResult {
        val uri = key.stagedId
        val target = key.replacedId

        // A missing title or a missing item counts as stale, so only the lock entry is cleared.
        val exists = store.getItemTitle(uri) != null && store.hasItem(uri)
        if (!exists) { lockTable.clear(uri, target); return RemoveResult.CLEARED_STALE }

        val oldest = try {
            store.getOldestTimestamp()
        } catch (e: IOException) {
            // This returns before anything is cleared, so the call can simply be repeated.
            return RemoveResult.RETRY_LATER
        }
        if (oldest != null && oldest == target) { lockTable.clear(uri, target); return RemoveResult.CLEARED_STALE }

        var removed = false
        if (target != uri && store.client.fetchById(target) == true) {
            val cachedId = store.remote.lookup(target)
            // An id already stored for uri is never overwritten.
            if (cachedId != null && store.remote.lookup(uri) == null) {
                Coroutines.runQuery(store.remote.database, false, true,
                    SourceOffsetUpdate(cachedId, uri, 1))
            }
            scheduler.second.ensureMarkerFile()
            removed = scheduler.first.deleteSource(target)
            // Eviction is skipped until the removal is confirmed.
            if (!removed) return RemoveResult.RETRY_LATER
        }

        try {
            val latest = store.getOldestTimestamp()
            if (latest != null) evictor.evict(latest)
        } catch (e: IOException) {
            // a failed eviction does not change the outcome
        }

        // removed stays false when target equals uri or the client lacks target.
        return if (removed) RemoveResult.SETTLED_REMOVED else RemoveResult.SETTLED_ALREADY_REMOVED
    }

    /**
     * Settles the staged replace left by a process that ended before it was settled (the start's
     * recoverPendingReplace step); true when the replaced source is gone and the staging cleared.
     */
    suspend fun recoverPendingReplace(): Boolean {
        val handler = this
        // This check outside the lock skips locking when nothing is staged; the value is
        // read again under the lock because it may have been cleared in between.
        if (handler.lockTable.current() == null) {
            return false
        }
        val mutex = handler.tracker
        mutex.lock()
        try {
            val replacement = handler.lockTable.current() ?: return false
            when {
                handler.store.isBusy() -> return false
            }
            val result = try {
                handler.store.execute { handler.evictStale(replacement) }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                try {
                    // Only the exception class name is logged, not its message.
                    Log.w("ReplaceSettle", "replace-settle recovery failed: " + e.javaClass.simpleName)
                } catch (ignore: RuntimeException) {
                    // Logging failures are ignored.
                }
                return false
            }
            when (result) {
                // For these results the staged entry stays untouched so a later run can
                // retry it.
                null, RemoveResult.CLEARED_STALE, RemoveResult.RETRY_LATER -> return false
                else -> {}
            }
            val operationId = replacement.stagedId
            // Staging is cleared only after the store confirms the staged id; without
            // confirmation the result alone decides the return.
            if (handler.store.confirm(operationId)) {
                handler.lockTable.clear(replacement.stagedId, replacement.replacedId)
                handler.slots.record(
                    "replace-settle recovered stagedId=" + replacement.stagedId +
                        " replacedId=" + replacement.replacedId +
                        " removed=" + (result == RemoveResult.SETTLED_REMOVED)
                )
                return true
            }
            return result == RemoveResult.SETTLED_REMOVED
        } finally {
            // Every return above, including the early ones, passes through here, so the
            // lock is always released.
            mutex.unlock(null)
        }
    }
}
