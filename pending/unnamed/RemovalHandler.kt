package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import java.io.IOException

class RemovalHandler(
    val scheduler: StateHolder,
    val evictor: Evictor,
    val clock: CoroutineDispatcher,
    val lockTable: SlotTable,
    val store: SyncRepository,
) {
    val slots = ConverterDispatch(5)
    val tracker = Mutex()

    suspend fun evictStale(key: Key3): RemoveResult {
        val uri = key.uri()
        val target = key.target()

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
        if (target != uri && store.client.exists(target)) {
            val cachedId = store.remote.lookup(target)
            // An id already stored for uri is never overwritten.
            if (cachedId != null && store.remote.lookup(uri) == null) {
                Coroutines.runQuery((store.remote.database as DatabaseHolder).db, false, true,
                    TaskDispatcher5(cachedId, uri, 1))
            }
            (scheduler.second as MarkerStore).ensureMarkerFile()
            removed = (scheduler.first as VacuumQueue).checkVacuumNeeded(target)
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
}
