package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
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

internal suspend fun SubscriptionManager.awaitEntitlement(): Any? = syncMutex.withLock {
    when (val current = stateFlow.value) {
        is EntitlementPending -> {
            try {
                val freshExpiry = billingClient.fetchEntitlementExpiry()
                computeExpiry(freshExpiry)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("NorveRio/Billing", "awaitEntitlement sync failed: ${e.javaClass.simpleName}")
                val now = clock.millis()
                // With no cache to fall back on, callers keep seeing EntitlementPending.
                val cache = loadCache() ?: return@withLock EntitlementPending

                val result = evaluateEntitlement(now, cache, skipFlush = true)
                updateState(result.entitlement, cache)

                if (result.shouldRegisterUpgrade) {
                    scheduleUpgradeRegister(cache.entitlement)
                }

                result.entitlement
            }
        }
        else -> current
    }
}
