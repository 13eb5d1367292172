/*
 * Decides whether the trial entitlement holds and returns true only when the chosen status is an
 * Entitlement. A linked account asks the server first, and a failure there falls back to a local
 * decision from the stored entitlement and the clock.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock

import java.util.concurrent.CancellationException

class AnchorTrialSync(private val owner: ht1) {
    suspend fun run(): Boolean {
        // Holding the mutex across both paths keeps two runs of this method from interleaving
        // their publish and schedule steps.
        owner.syncMutex.withLock {
            // When linked, a successful server sync decides the result on its own.
            if (owner.linkState.value is LinkedState) {
                try {
                    val anchor = owner.trialApi.fetchAnchor()
                    return owner.applyAnchor(anchor) is Entitlement
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    Log.w("NorveRio/Billing", "anchorTrial sync failed: ${error.javaClass.simpleName}")
                }
            }

            // The clock is read once, so decide and refresh both see the same instant.
            val wallClockMs = owner.clock.millis()
            var candidateEntitlement = owner.loadEntitlement() ?: return false
            val decision = owner.decide(wallClockMs, candidateEntitlement, true)

            if (decision.needsRefresh) {
                candidateEntitlement = owner.trialStore.refresh(wallClockMs)
            }
            owner.publish(decision.status, candidateEntitlement)
            if (decision.reschedule) {
                // Rescheduling uses the anchor of the refreshed entitlement when a refresh
                // happened.
                owner.schedule(candidateEntitlement.anchor)
            }

            return decision.status is Entitlement
        }
    }
}
