package unnamed

import kotlinx.coroutines.sync.withLock

/**
 * Runs under syncMutex, the same lock awaitEntitlement takes, so cache reads and state updates
 * never interleave.
 */
internal suspend fun SubscriptionManager.syncEntitlement() {
    syncMutex.withLock {
        val now = clock.millis()
        // Without a cache, nothing is synced or updated.
        val cache = loadCache() ?: return

        // Before 2026-01-01T00:00:00Z no backend sync is attempted.
        if (now < 1767225600000L) {
            val qaState = computeSchedule(now, cache, QA_OVERRIDE).entitlement
            updateState(qaState, cache)
            return
        }

        // A cached entitlement is reused; the backend is asked only when the cache holds none.
        val source = if (cache.entitlement != null) {
            cache
        } else {
            backend.syncWithBackend(now)
        }

        refreshEntitlement(now, source)
    }
}
