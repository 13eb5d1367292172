/*
 * Keeps one published entitlement for purchases and a device trial. It builds that entitlement
 * from the stored cache in remoteDataSource, billing purchase queries and trial registration
 * answers. Construction adds a billing listener and launches checkAccountEligibility. Later
 * refreshes, purchase results and registrations all pass through computeExpiry or
 * refreshEntitlement, which evaluate the cache, publish the result and schedule trial retries or
 * upgrade registration. syncMutex serialises each read, evaluate and publish cycle, upgradeMutex
 * lets only one registerTrial run at a time, and the monitor lock guards trialEnabled together
 * with trialRetryJob.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import android.provider.Settings
import android.util.Log
import java.io.IOException
import java.time.Clock
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.time.LocalDate
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

class SubscriptionManager(
    internal val billingClient: BillingGateway,
    private val remoteDataSource: SubscriptionFetcher,
    private val account: TrialVerifier?,
    internal val clock: Clock,
    private val dispatcher: CoroutineDispatcher,
) : InitHolder {

    /**
     * Refresh, retry and upgrade registration jobs are all launched in this scope, which is built
     * from a SupervisorJob and the injected dispatcher.
     */
    private val scope: AppScope = CoroutinesKt.createScope(CoroutineIntrinsics.combine(SupervisorJob(), dispatcher))

    /**
     * This value is passed to every schedule computation in evaluateEntitlement and is never
     * reassigned.
     */
    private val defaultSource: InstallSource = InstallSource.SIDELOAD
    /**
     * The state starts at Initializing. syncBilling and refreshNow use that value to decide
     * whether the first sync still has to run, and getCurrentStatus takes its slow path only while
     * the state holds it.
     */
    internal val stateFlow: StateCell<Entitlement> = ObjectsUtil.mutableStateFlow(Initializing)
    val state: FlowScope<Entitlement> = stateFlow

    private val defaultStatusFlow = ObjectsUtil.mutableStateFlow(TrialStatusIdle)

    /** True while a trial registration request is in flight. */
    private val trialWarningFlag: StateCell<Boolean> = ObjectsUtil.mutableStateFlow(false)
    val trialWarning: FlowScope<Boolean> = trialWarningFlag

    /** Whether the upgrade prompt should be shown. */
    private val upgradePromptFlag: StateCell<Boolean> = ObjectsUtil.mutableStateFlow(false)

    /**
     * This holds the last cache passed to updateState, for synchronous re-evaluation in
     * currentStatus. It stays null until the first state update.
     */
    @Volatile
    private var cachedState: CachedState? = null

    /**
     * This lock is held around each read, evaluate and publish cycle: in syncBilling, in
     * refreshNow, and in the cache phases of registerTrial.
     */
    internal val syncMutex = AsyncLock()
    /**
     * This lock is held for a whole registerTrial call, including the network request, so
     * concurrent registrations wait for one another.
     */
    private val upgradeMutex = AsyncLock()
    /**
     * This monitor guards changes to trialEnabled together with the check-then-launch of
     * trialRetryJob.
     */
    private val lock = Any()

    /** Whether trial registration retries may be scheduled. */
    @Volatile
    internal var trialEnabled: Boolean = false

    /**
     * Result of the last Android ID check. Until a check has run, evaluations treat the ID as
     * present.
     */
    @Volatile
    private var hasAndroidId: Boolean? = null

    private companion object {
        /**
         * These are the backoff waits in milliseconds, indexed by the attempt count. Counts past
         * the end reuse the last entry, so attempt 7 waits RETRY_DELAYS_MS[min(7, 4)] = 60000.
         */
        val RETRY_DELAYS_MS = longArrayOf(5_000L, 10_000L, 20_000L, 40_000L, 60_000L)
    }
    /**
     * This job is replaced only under lock. It is cancelled when refreshEntitlement publishes a
     * state other than TrialUnregistered, when trials are disabled, and on a manual retry.
     */
    @Volatile
    private var trialRetryJob: Job? = null
    @Volatile
    private var upgradeRegisterJob: Job? = null
    /**
     * The flag is set once the trial server grants a registration in this instance. After that,
     * evaluateEntitlement stops asking for upgrade registration and scheduleUpgradeRegister
     * returns early.
     */
    @Volatile
    private var upgradeRegistered = false
    /**
     * This is a consecutive attempt count shared by all retry loops. It is reset only when a retry
     * ends with a result other than a failure.
     */
    private val attempts = AtomicInteger(0)

    init {
        @Suppress("UNCHECKED_CAST")
        val listener = TaggedSupplier(this, 6.toByte()) as () -> Unit
        billingClient.listeners.add(listener)
        // The first sync runs asynchronously, so the state stays Initializing until it publishes
        // something.
        CoroutinesKt.launchNamed(scope, "init") { checkAccountEligibility() }
    }

    suspend fun checkAccountEligibility() {
        val u = account
        val context = dispatcher
        // Without an account there is nothing to register, so only the billing sync runs.
        if (u == null) {
            withContext(context) { syncBilling() }
            return
        }
        // The state is read right after the sync, in the same dispatcher block. A server check is
        // needed only when that sync left the device TrialUnregistered.
        val needsServerCheck = withContext(context) { syncBilling(); stateFlow.value is TrialUnregistered }
        if (!needsServerCheck) return
        val result = withContext(context) { ResumableCall6(this@SubscriptionManager, u, 0.toByte())() }
        // Only a RegistrationFailed result, and only with trials enabled, starts the backoff loop.
        // scheduleTrialRetry checks both conditions again under lock.
        if (result is RegistrationFailed && trialEnabled) {
            scheduleTrialRetry(u)
        }
    }

    private suspend fun refreshEntitlement(l: Long, g0: CachedState): Entitlement {
        var g = g0
        // trigger is true here, so the Android ID is read afresh and hasAndroidId is updated.
        val u = evaluateEntitlement(l, g, true)
        // When the policy asks to persist the last-seen time, the returned cache replaces g. The
        // published state and any upgrade anchor then come from the written copy.
        if (u.shouldPersistLastSeen) {
            g = remoteDataSource.persistLastSeen(l)
        }
        updateState(u.entitlement, g)
        // A TrialUnregistered result keeps or starts the retry loop. Any other result cancels the
        // loop under lock, because retries only act in that state.
        if (u.entitlement is TrialUnregistered) {
            val u = account
            if (trialEnabled && u != null) {
                scheduleTrialRetry(u)
            }
        } else {
            synchronized(lock) {
                trialRetryJob?.cancel(null)
                trialRetryJob = null
            }
        }
        if (u.shouldScheduleUpgradeRegister) {
            scheduleUpgradeRegister(g.trialAnchorAt)
        }
        return u.entitlement
    }

    /** Stores the plan derived from the purchase query, then re-evaluates the entitlement. */
    internal suspend fun computeExpiry(u: PurchaseQuery): Entitlement {
        // This single clock reading w is used for every comparison below and for the final
        // evaluation, so all branches agree on the current time.
        val w = clock.millis()
        // Without a readable cache the purchase result is dropped and the current state is
        // returned unchanged.
        var g = loadCache() ?: return stateFlow.value

        val periodEnd = g.periodEnd
        when (u) {
            is PurchasesLoaded -> {
                // A lifetime purchase wins over a yearly one when both are present.
                val period = if (u.hasLifetime()) {
                    SubscriptionPeriod.LIFETIME
                } else if (u.hasYearly()) {
                    SubscriptionPeriod.YEARLY
                } else {
                    SubscriptionPeriod.NONE
                }
                // Before the 1767225600000 threshold, purchasedAt keeps the stored value, or w if
                // none. From the threshold on, it looks at the stored end, anchor and purchase
                // times at or past it. If pickOrNull returns one more than 315360000000 ms before
                // w, the later of that and the stored purchase time is kept; otherwise w is used.
                val purchasedAt: Long? = if (period == SubscriptionPeriod.NONE) {
                    null
                } else {
                    val d = g.purchasedAt
                    if (w < 1767225600000L) {
                        d ?: w
                    } else {
                        val known = ArrayHelpers.nonNullList(arrayOf(periodEnd, g.trialAnchorAt, d))
                            .filter { it >= 1767225600000L }
                        val picked = CollectionHelpers.pickOrNull(known)
                        if (picked != null && w - picked > 315360000000L) {
                            Math.max(d ?: picked, picked)
                        } else {
                            w
                        }
                    }
                }
                // verifiedAt is null when latestValidTimestamp gives a check in the future or at
                // least 7776000001 ms old. It is also null when the stored end is that far from w,
                // on either side, while the last check is missing or less than 86400000 ms old;
                // otherwise it is w. For example, a check 1000 ms ago and an end 7776000001 ms ago
                // give null.
                val verifiedAt: Long? = if (period != SubscriptionPeriod.NONE && w >= 1767225600000L) {
                    val lastCheck = ProgramUtils.latestValidTimestamp(g)
                    val checkAge = if (lastCheck != null) w - lastCheck else 0L
                    if (lastCheck != null && (0L > checkAge || checkAge >= 7776000001L)) {
                        null
                    } else {
                        val end = if (periodEnd == null || periodEnd < 1767225600000L) null else periodEnd
                        if (end != null) {
                            val age = w - end
                            if ((0L > age || age >= 7776000001L) && (lastCheck == null || w - lastCheck < 86400000L)) {
                                null
                            } else {
                                w
                            }
                        } else {
                            w
                        }
                    }
                } else {
                    null
                }
                g = remoteDataSource.updatePlan(period, purchasedAt, verifiedAt)
                // For a yearly plan, a stored end more than 2592000000 ms ahead is pulled back to
                // the later of w and anchor + 604800000, but only if that is still before the end.
                // For example, w = T, anchor = T - 100 and end = T + 3000000000 give clampTo = T +
                // 604799900.
                if (period == SubscriptionPeriod.YEARLY) {
                    val clampTo: Long? = if (w >= 1767225600000L) {
                        val end = g.periodEnd?.takeIf { it >= 1767225600000L }
                        if (end != null && end - w > 2592000000L) {
                            val anchor = g.trialAnchorAt?.takeIf { it >= 1767225600000L }
                            val max = if (anchor != null) Math.max(w, anchor + 604800000L) else w
                            if (max >= end) null else max
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (clampTo != null) {
                        g = remoteDataSource.clampPeriodEnd(clampTo)
                    }
                }
            }
            // A missing or failed query leaves the cache as it is, and the stored state is still
            // re-evaluated below.
            NoPurchases, is PurchaseQueryFailed -> {}
        }
        return refreshEntitlement(w, g)
    }

    /** Returns the current entitlement; while still initializing, resolves it on the dispatcher. */
    suspend fun getCurrentStatus(): Entitlement {
        val v = stateFlow.value
        // Once initialized, the flow value is returned without switching context.
        if (v !is Initializing) return v
        val context = dispatcher
        return withContext(context) { awaitEntitlement() } as Entitlement
    }

    /** Applies the latest purchase state while the entitlement is still initializing. */
    suspend fun syncBilling() {
        // The Initializing check and the sync run under the same lock, so concurrent callers run
        // the first sync once. If both the query and the cache read fail, the state stays
        // Initializing and the next caller tries again.
        syncMutex.lock()
        try {
            if (stateFlow.value !is Initializing) return
            try {
                val b = billingClient
                val dz = b.fetchPurchaseState()
                computeExpiry(dz)
            } catch (b: CancellationException) {
                throw b
            } catch (a: Exception) {
                Log.w("Orvane/Billing", "init sync failed: ${a.javaClass.simpleName}")
                // After a billing error the stored cache alone is evaluated, so a cached
                // entitlement can still replace Initializing.
                val w = clock.millis()
                val j: CachedState? = loadCache()
                if (j != null) {
                    refreshEntitlement(w, j)
                }
            }
        } finally {
            syncMutex.unlock(null)
        }
    }

    internal fun evaluateEntitlement(l: Long, g: CachedState, trigger: Boolean): RegistryPolicyEvaluation {
        // The schedule gives the base entitlement. The checks below only change a result that is
        // not entitled, and only when an account exists.
        val policy = ProgramUtils.computeSchedule(l, g, defaultSource)
        val u = account
        val a = policy.entitlement
        if (u == null) {
            return RegistryPolicyEvaluation(a, policy.persistLastSeen, false)
        }
        // An entitled result skips the Android ID check and never asks for upgrade registration.
        if (a.isEntitled()) {
            return RegistryPolicyEvaluation(policy.entitlement, policy.persistLastSeen, false)
        }
        // Only trigger calls read Settings.Secure and record the outcome. Non-trigger calls, such
        // as currentStatus, reuse the last recorded outcome.
        val hasId = if (trigger) {
            val androidId = u.resolver.contentResolver.let {
                try { Settings.Secure.getString(it, "android_id") } catch (e: Throwable) { null }
            }
            val present = TrialKeyHasher.trialKeyHash(androidId) != null
            hasAndroidId = present
            present
        } else {
            // Pre-init is not trusted as lock evidence; first authoritative caller corrects it.
            hasAndroidId ?: true
        }
        // The order matters: a missing ID gives EntitlementLocked before a missing anchor could
        // give TrialUnregistered. Neither case persists last-seen.
        if (!hasId) return RegistryPolicyEvaluation(EntitlementLocked, false, false)
        if (g.trialAnchorAt == null) return RegistryPolicyEvaluation(TrialUnregistered, false, false)

        // Upgrade registration is requested only for an anchor at or past the threshold that this
        // instance has not yet registered.
        return RegistryPolicyEvaluation(policy.entitlement, policy.persistLastSeen, !upgradeRegistered && (g.trialAnchorAt ?: 0L) >= 1767225600000L)
    }

    internal fun updateState(z: Entitlement, t: CachedState) {
        cachedState = t
        val mutableStateFlow = stateFlow
        mutableStateFlow.value = z

        // The upgrade prompt is only shown while locked.
        var i = false
        if (z is EntitlementLocked) {
            // The prompt shows for a locked device that has a legacy unlock or a yearly plan with
            // a recorded purchase time. Every other state clears it.
            if (t.legacyUnlocked || (t.period == SubscriptionPeriod.YEARLY && t.purchasedAt != null)) {
                i = true
            }
        }
        val mutableStateFlow2 = upgradePromptFlag
        mutableStateFlow2.value = i
    }

    internal suspend fun loadCache(): CachedState? {
        return try {
            remoteDataSource.read()
        } catch (a: CancellationException) {
            throw a
        } catch (e: IOException) {
            Log.w("Orvane/Billing", "read failed: ${e.javaClass.simpleName}")
            null
        }
    }

    fun currentStatus(): Entitlement {
        val t = cachedState
        // Before the first updateState there is no cache, so the flow value is returned, which may
        // still be Initializing.
        if (t == null) return stateFlow.value
        val millis = clock.millis()
        // With trigger false this plain function does not read Settings and uses the last recorded
        // Android ID result.
        val j = evaluateEntitlement(millis, t, false)
        return j.entitlement
    }

    fun refresh(trigger: Boolean) {
        // The refresh is fire-and-forget: it runs later in scope and the caller gets no result.
        CoroutinesKt.launchNamed(scope, "refresh") { refreshNow(trigger) }
    }

    /** Registers the device trial and stores the returned anchor. */
    suspend fun registerTrial(verifier: TrialVerifier): RegistrationResult {
        upgradeMutex.lock()
        try {
            // syncMutex is held only for the cache phase and released before the network call, so
            // refreshes can run while the request is in flight.
            syncMutex.lock()
            val pending: CachedState? = try {
                val cached = loadCache()
                if (cached != null) {
                    // The cache is re-evaluated with a fresh Android ID read. If the device is no
                    // longer TrialUnregistered, that result is published and registration is
                    // skipped.
                    val a = evaluateEntitlement(clock.millis(), cached, true).entitlement
                    if (a !is TrialUnregistered) {
                        updateState(a, cached)
                        null
                    } else {
                        cached
                    }
                } else {
                    null
                }
            } finally {
                syncMutex.unlock(null)
            }
            // pending is also null when the cache cannot be read, which reports already_resolved
            // as well.
            if (pending == null) {
                return RegistrationSkipped("already_resolved")
            }
            // The flag is reset in finally, so it clears even when register throws.
            trialWarningFlag.value = true
            val result = try {
                verifier.register(null)
            } finally {
                trialWarningFlag.value = false
            }
            when (result) {
                is RegistrationGranted -> {
                    // The trial start day becomes UTC midnight in epoch milliseconds. Evaluation
                    // uses the later of now and issuedAt, so an issue time ahead of the device
                    // clock still counts.
                    val z = result.startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                    val l = result.issuedAt.toEpochMilli()
                    syncMutex.lock()
                    try {
                        val g = try {
                            remoteDataSource.writeTrialAnchor(z, l)
                        } catch (a: CancellationException) {
                            throw a
                        } catch (e: IOException) {
                            Log.w("Orvane/Billing", "trial anchor write failed: ${e.javaClass.simpleName}")
                            null
                        }
                        // A failed anchor write returns anchor_write and leaves both
                        // upgradeRegistered and the state untouched.
                        if (g == null) {
                            return RegistrationFailed("anchor_write")
                        }
                        // The flag is set before the refresh, so that evaluation does not request
                        // upgrade registration for the anchor just granted.
                        upgradeRegistered = true
                        refreshEntitlement(Math.max(clock.millis(), l), g)
                    } finally {
                        syncMutex.unlock(null)
                    }
                }
                RegistrationDenied -> {
                    syncMutex.lock()
                    try {
                        // A denial locks only a device that is not already entitled, using the
                        // cache read before the request.
                        if (!stateFlow.value.isEntitled()) {
                            updateState(EntitlementLocked, pending)
                        }
                    } finally {
                        syncMutex.unlock(null)
                    }
                }
                is RegistrationFailed, is RegistrationSkipped -> {}
            }
            return result
        } finally {
            upgradeMutex.unlock(null)
        }
    }

    /** Launches at most one upgrade registration at a time. */
    internal fun scheduleUpgradeRegister(l: Long?) {
        val g = account
        // The function returns early when there is no account, no anchor, an anchor below the
        // threshold, or a completed registration.
        if (g == null || l == null || l < 1767225600000L || upgradeRegistered) return
        val x = upgradeRegisterJob
        // A missing or finished job is replaced, and an active one is left running, so repeated
        // refreshes do not stack requests.
        if (x == null || !x.isActive) {
            upgradeRegisterJob = CoroutinesKt.launchNamed(scope, "upgradeRegister") { upgradeRegister(l, g) }
        }
    }

    fun setTrialEnabled(v: Boolean) {
        synchronized(lock) {
            trialEnabled = v
            // Disabling cancels the pending loop. Enabling starts one at once only if the device
            // is already TrialUnregistered, and the JVM monitor is reentrant, so the nested lock
            // in scheduleTrialRetry does not block.
            if (!v) {
                trialRetryJob?.cancel(null)
                trialRetryJob = null
            } else {
                val g = account
                if (g != null && stateFlow.value is TrialUnregistered) {
                    scheduleTrialRetry(g)
                }
            }
        }
    }

    internal fun scheduleTrialRetry(vx: TrialVerifier) {
        synchronized(lock) {
            // Both conditions are checked under the same lock that setTrialEnabled uses, so a loop
            // is not started just after trials were disabled.
            if (!trialEnabled || stateFlow.value !is TrialUnregistered) return
            val w = trialRetryJob
            // Only one loop is active at a time, and a live job is kept.
            if (w != null && w.isActive) return
            trialRetryJob = CoroutinesKt.launchNamed(scope, "trialRetry") { retryTrial(vx) }
        }
    }

    /**
     * The user's retry of the trial start (the unlock screen's function reference): any scheduled retry is
     * cancelled and the registration runs now; a failure that may pass later schedules retries again.
     */
    fun retryTrialStart() {
        val g = account ?: return
        synchronized(lock) {
            trialRetryJob?.cancel(null)
            trialRetryJob = null
        }
        CoroutinesKt.launchNamed(scope, "manualTrialRetry") { ResumableCall6(this@SubscriptionManager, g, 1.toByte())() }
    }

    /**
     * The body of [refresh]. With [trigger] (billing reported a change) billing is asked again and the
     * plan stored; without it the stored state is evaluated again at the current time. Before the first
     * sync has finished, it runs that sync.
     */
    private suspend fun refreshNow(trigger: Boolean) {
        // Before initialization completes, a refresh only performs the first sync, whatever
        // trigger says.
        if (stateFlow.value is Initializing) {
            syncBilling()
            return
        }
        syncMutex.withLock {
            if (trigger) {
                // A failed billing query becomes PurchaseQueryFailed, so computeExpiry still
                // re-evaluates the stored cache.
                val query = try {
                    billingClient.fetchPurchaseState()
                } catch (a: CancellationException) {
                    throw a
                } catch (e: Exception) {
                    Log.w("NorveRio/Billing", "refresh failed: ${e.javaClass.simpleName}")
                    PurchaseQueryFailed(e.javaClass.simpleName)
                }
                computeExpiry(query)
            } else {
                // An unreadable cache ends the refresh with the state unchanged.
                val g = loadCache() ?: return
                refreshEntitlement(clock.millis(), g)
            }
        }
    }

    /**
     * Registers an anchor from before this install's registration ([anchorAt]) with the trial server,
     * giving it as the trial day seen; a granted answer ends the upgrade registration for this instance.
     */
    private suspend fun upgradeRegister(anchorAt: Long, verifier: TrialVerifier) {
        // The anchor becomes its UTC calendar day. Any answer other than granted leaves the flag
        // false, so a later evaluation can schedule the registration again.
        val seen = java.time.Instant.ofEpochMilli(anchorAt).atZone(ZoneOffset.UTC).toLocalDate()
        if (verifier.register(seen) is RegistrationGranted) {
            upgradeRegistered = true
        }
    }

    /**
     * Retries a failed trial registration after the next of [RETRY_DELAYS_MS] (the last one repeats),
     * while trials are enabled and the state is still [TrialUnregistered].
     */
    private suspend fun retryTrial(verifier: TrialVerifier) {
        while (true) {
            // The counter advances before the wait, so the delays run 5000, 10000, 20000, 40000
            // and then 60000 for every later attempt.
            val attempt = attempts.getAndIncrement()
            delay(RETRY_DELAYS_MS[minOf(attempt, RETRY_DELAYS_MS.size - 1)])
            // Both conditions are checked again after the delay, because the setting or the state
            // may change while the loop waits.
            if (!trialEnabled || stateFlow.value !is TrialUnregistered) return
            // Any answer other than RegistrationFailed ends the loop and resets the backoff. A
            // failure moves on to the next, longer delay.
            if (registerTrial(verifier) !is RegistrationFailed) {
                attempts.set(0)
                return
            }
        }
    }
}
