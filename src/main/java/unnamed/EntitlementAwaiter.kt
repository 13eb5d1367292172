/*
 * Returns the current entitlement state, and while it is still Initializing, tries one billing
 * sync, with syncMutex held for the whole body so concurrent callers run one at a time. If the
 * sync fails, the entitlement is evaluated from the cached data, stored, and returned.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

internal suspend fun SubscriptionManager.awaitEntitlement(): Any? = syncMutex.withLock {
    when (val current = stateFlow.value) {
        is Initializing -> {
            try {
                val freshExpiry = billingClient.fetchPurchaseState()
                computeExpiry(freshExpiry)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the general catch below does not swallow it.
                throw e
            } catch (e: Exception) {
                Log.w("NorveRio/Billing", "awaitEntitlement sync failed: ${e.javaClass.simpleName}")
                val now = clock.millis()
                // With no cache to fall back on, callers keep seeing Initializing.
                val cache = loadCache() ?: return@withLock Initializing

                val result = evaluateEntitlement(now, cache, trigger = true)
                updateState(result.entitlement, cache)

                if (result.shouldScheduleUpgradeRegister) {
                    scheduleUpgradeRegister(cache.trialAnchorAt)
                }

                result.entitlement
            }
        }
        else -> current
    }
}
