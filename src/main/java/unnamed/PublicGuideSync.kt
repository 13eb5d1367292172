/*
 * Turns the public guide on or off and reports its status. Turning it on needs a ready ledger.
 * Turning it off cancels any fetch, then clears the alias and run state under the policy mutex, at
 * once if the lock is free or otherwise in a background coroutine. Every call bumps a shared cycle
 * counter, so a deferred clear runs only if no later call came in. Status looks at the enabled
 * flag, then at busy state, then at the last run for the current source mark, and otherwise falls
 * back to the stored apply counts.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PublicGuideSync(
    private val storage: PublicGuideStore,
    ledger: Ledger,
    sourceQueries: GuideScheduleRepository,
    publicRunStates: PublicGuideRunStore,
    logger: PublicGuideLog,
    policy: LockedExecutor,
    dispatchers: CoroutineDispatcher,
) {
    private val canFetchPublic: suspend () -> Boolean = { ledger.isReady() }
    private val publicSourceMark = sourceQueries::loadBytes
    private val publicLastRunFor = publicRunStates::lastPublicRunFor
    private val cancelPublicFetch = publicRunStates::cancelPublicFetch
    private val clearPublicRunState = publicRunStates::clearPublicRunState
    private val logInfo: () -> Unit = { logger.info() }
    private val logDebug: () -> Unit = { logger.debug() }
    private val isPublicFetchBusy: suspend () -> Boolean = { logger.isBusy() }
    private val policy = policy
    /**
     * SupervisorJob keeps one failed background clear from cancelling the scope for later ones.
     */
    private val publicGuideScope =
        CoroutineScope(SupervisorJob() + dispatchers)
    private val logWarn: () -> Unit = { logger.warn() }
    private val publicGuideCycle = AtomicLong(0L)

    suspend fun fetchPublicGuide(forceOfficial: Boolean): PublicGuideSyncResult {
        if (forceOfficial) {
            if (!canFetchPublic()) return PublicGuideSyncResult.NotUpdated

            // The bump also voids any clear still waiting from an earlier disable.
            publicGuideCycle.incrementAndGet()
            storage.setEnabled(true)
            logInfo()
            return PublicGuideSyncResult.Done
        }

        val cycle = publicGuideCycle.incrementAndGet()
        storage.setEnabled(false)
        logDebug()
        cancelPublicFetch()

        // tryLock keeps the caller from suspending; Done is returned even when the clear is only
        // queued.
        if (policy.mutex.tryLock()) {
            try {
                storage.setAlias(null)
                clearPublicRunState()
            } finally {
                policy.mutex.unlock(null)
            }
        } else {
            // Блокировка занята: очистку выполняем в фоне, если цикл не сменился.
            publicGuideScope.launch(CoroutineName("PublicGuide/public-guide-clear")) {
                policy.mutex.lock(null)
                try {
                    // E.g. a disable takes cycle 5 and queues the clear; an enable then moves the
                    // counter to 6, so the clear finds 6 ≠ 5 and keeps the alias.
                    if (publicGuideCycle.get() == cycle) {
                        storage.setAlias(null)
                        clearPublicRunState()
                    }
                } finally {
                    policy.mutex.unlock(null)
                }
            }
        }
        logWarn()
        return PublicGuideSyncResult.Done
    }

    suspend fun checkPublicStatus(): PublicGuideStatus {
        val enabled = PublicGuideSyncHelpers.firstValue(storage.publicGuideEnabled)
        if (!enabled) return PublicGuideStatus(false)

        if (isPublicFetchBusy()) return PublicGuideStatus(true, null)

        val sourceMark = publicSourceMark()
        // A run recorded for the current source mark decides the status, and its match count is
        // reported only when that status is "ok".
        publicLastRunFor(sourceMark)?.let { run ->
            return PublicGuideStatus(
                true,
                run.status,
                if (run.status == "ok") run.matched else null,
            )
        }

        val counts =
            PublicGuideApplyCounts.parse(PublicGuideSyncHelpers.firstValue(storage.applyCountsJson))

        // Any applied source gives "ok" even if others failed, e.g. one appliedAt > 0 and one
        // failedCount 2 yields "ok".
        val outcome =
            when {
                counts.bySource.values.any { it.appliedAt > 0L } -> "ok"
                counts.bySource.values.any { it.failedCount > 0 } -> "failed"
                else -> null
            }
        return PublicGuideStatus(true, outcome, null)
    }
}
