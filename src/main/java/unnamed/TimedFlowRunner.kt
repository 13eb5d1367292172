/*
 * Decides the first onboarding step at startup and, when that step is HOME, also looks for a
 * reopen option to go with it. The primary lookup supplies a StartupState, and a HOME state
 * additionally fetches an OpenedSource through homeLookup. The step is then resolved through
 * routing.resolveStep when a profile exists, and through StartupRouting.pickStep otherwise. A
 * non-HOME step returns at once with no estimate. A HOME step fetches an import report, asks
 * routing for an estimate using the clock's millis and the launch scope, and calls the recovery
 * lookup when a report exists but no estimate was produced. The fields phase, result, pending and
 * partial hold locals across suspensions, and label selects where invokeSuspend resumes.
 */
package unnamed

import java.time.Clock
import java.util.concurrent.CancellationException

/** The scope the start's routing runs in (the view model's). */
typealias LaunchContext = kotlinx.coroutines.CoroutineScope

class TimedFlowRunner(
    val scope: LaunchContext,
    completion: ContinuationFrame?,
    val primary: StreamIdLookup,
    val fallback: StreamIdLookup,
    val recovery: StreamIdLookup,
    val owner: DataSyncViewModel,
    val clock: Clock,
) : SuspendLambda2(2, completion), SuspendFunction2 {
    var phase: StartupState? = null
    var result: OnboardingStep? = null
    var pending: ImportStatus? = null
    var partial: ReopenOption? = null
    var label: Byte = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val stepper = p1 as LaunchContext?
        return (create(p2 as ContinuationFrame?, stepper) as TimedFlowRunner).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame =
        TimedFlowRunner(scope, completion, primary, fallback, recovery, owner, clock)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val home = StartupState.HOME
        val routing = DataSyncViewModel.routing
        val model = owner
        var estimate: ReopenOption? = null
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var state: StartupState? = null
        var step: OnboardingStep? = null
        var report: ImportStatus? = null
        var found: ReopenOption? = null
        // Where to go on: 1..3 lead to the home check, 4..6 resume the guarded part,
        // 7 follows the home lookup, 8 has the step, 9 has the report, 10 has the estimate.
        var stage: Int
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(outcome)
                label = 1
                outcome = primary.fetch(this)
                if (outcome == suspended) return suspended
                stage = 1
            }
            1 -> {
                Coroutines.throwOnFailure(outcome)
                stage = 1
            }
            2 -> {
                state = phase
                Coroutines.throwOnFailure(outcome)
                stage = 2
            }
            3 -> {
                Coroutines.throwOnFailure(outcome)
                stage = 3
            }
            4 -> {
                step = this.result
                stage = 4
            }
            5 -> {
                report = pending
                step = this.result
                stage = 5
            }
            6 -> {
                found = partial
                step = this.result
                stage = 6
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        var payload: OpenedSource? = null
        if (stage == 1) {
            // The result of the primary fetch decides whether the home lookup runs; any state
            // other than HOME skips straight to stage 7 with a null payload.
            state = outcome as StartupState?
            if (state != home) {
                stage = 7
            } else {
                val lookup = model.homeLookup
                phase = state
                label = 2
                outcome = lookup.fetch(this)
                if (outcome == suspended) return suspended
                stage = 2
            }
        }
        if (stage == 2) {
            payload = outcome as OpenedSource?
            stage = 7
        }
        if (stage == 7) {
            // compareAndSet against null means only the first readiness value is kept. A later run
            // cannot overwrite it, even when its payload is null.
            model.homeReady.compareAndSet(null, HomeFlags.isReady(payload))
            val profile = model.profileSource.get() as SubscriptionManager?
            if (state != home || profile == null) {
                step = StartupRouting.pickStep(state, RouteDefaults.INSTANCE, payload)
                stage = 8
            } else {
                phase = null
                label = 3
                outcome = routing.resolveStep(profile, payload, this)
                if (outcome == suspended) return suspended
                stage = 3
            }
        }
        if (stage == 3) {
            step = outcome as OnboardingStep?
            stage = 8
        }
        // Any step other than HOME leaves immediately, and because the estimate is still null, the
        // NavigationStart carries no reopen option.
        if (stage == 8 && step != OnboardingStep.HOME) {
            return NavigationStart(step, estimate)
        }
        // Everything after the step is chosen is best effort: an exception from the fallback,
        // estimate or recovery calls ends in NavigationStart(step, estimate) with estimate still
        // null.
        try {
            if (stage == 8) {
                val lookup = fallback
                phase = null
                this.result = step
                label = 4
                outcome = lookup.fetch(this)
                if (outcome == suspended) return suspended
                stage = 9
            }
            if (stage == 4) {
                // A failure from the fallback fetch is thrown here on resume, so it reaches the
                // catch below.
                Coroutines.throwOnFailure(outcome)
                stage = 9
            }
            if (stage == 9) {
                report = outcome as ImportStatus?
                val millis = clock.millis()
                val launch = scope
                phase = null
                this.result = step
                pending = report
                label = 5
                val estimated = routing.estimate(report, millis, launch, this)
                if (estimated == suspended) return suspended
                outcome = estimated
                stage = 10
            }
            if (stage == 5) {
                Coroutines.throwOnFailure(outcome)
                stage = 10
            }
            if (stage == 6) {
                Coroutines.throwOnFailure(outcome)
            } else {
                found = outcome as ReopenOption?
                if (report != null && found == null) {
                    val lookup = recovery
                    phase = null
                    this.result = step
                    pending = null
                    partial = found
                    label = 6
                    if (lookup.fetch(this) == suspended) return suspended
                }
            }
            estimate = found
        } catch (e: CancellationException) {
            // Cancellation is rethrown because, as a subclass of Exception, it would otherwise be
            // swallowed by the general catch and the cancelled start would still produce a result.
            throw e
        } catch (e: Exception) {
            // A failed report or estimate leaves the estimate empty
        }
        // On this path the step is HOME, and the estimate is either the option from
        // routing.estimate or null.
        return NavigationStart(step, estimate)
    }
}
