/*
 * Scrolls a list toward a target index and then checks once per frame until the job stored for
 * that index matches 7, or until ten checks have run. invokeSuspend is a state machine driven by
 * label. Label 0 runs the guard checks and an index search limited to 2000 ms, label 1 resumes
 * with the search result, label 2 resumes after scrollTo, and label 3 resumes after a frame wait.
 * The fields offset, target, generation, attempts, attempt, targets, selection, gate and lastState
 * carry locals across each suspension, so they must be written before every suspending call. Every
 * resume checks the gate, lastStep and the generation token again, so a run that has gone stale
 * stops.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.HashMap

class BudgetCheckCoroutine(
    val gateState: StateFlowHolder,
    val enabled: Boolean,
    val counterState: SelectionState2,
    val config: ApiHost,
    val valueHolder: Counter,
    val flagHolder: MutableState<Any?>,
    val limitHolder: Counter,
    val cache: MutableState<Any?>,
    val lastStep: MutableState<Any?>,
    val map: HashMap<Int, Deferred2>,
    completion: ContinuationFrame?,
): SuspendLambda2(2, completion), SuspendFunction2 {
    var offset = 0
    var target = 0
    var attempts: Byte = 0
    var attempt = 0
    var label: Byte = 0
    var targets: HashMap<Int, Deferred2>? = null
    var selection: SelectionState2? = null
    var gate: StateFlowHolder? = null
    var lastState: MutableState<Any?>? = null
    var generation = 0

    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame =
        BudgetCheckCoroutine(gateState, enabled, counterState, config, valueHolder, flagHolder, limitHolder, cache, lastStep, map, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val stepper = p1 as CoroutineStepper?
        return (create(p2 as ContinuationFrame?, stepper) as BudgetCheckCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var lastValue = lastStep
        val listState = config
        val items = cache
        val limit = limitHolder
        var tracker = counterState
        var gateHolder = gateState
        val done = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var maxAttempts: Byte = 0
        var shift = 0
        var token = 0
        var jobs = map
        var index = 0
        var tries = 0
        var found: Any? = null
        // 1: the index search finished, 2: the list is in place, 3: a frame has passed
        var stage: Int
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                val defaults = ScrollDefaults.spec
                // Nothing runs when valueHolder is zero, when the gate is already set, or when
                // enabled is true.
                if (valueHolder.intValue() == 0 || gateHolder.current() as Boolean || enabled) return done
                val value = flagHolder.getValue() as String
                // The token records tracker.generation at the start, and the later checks compare
                // against it to detect that a newer run has begun.
                token = tracker.generation
                // The shift is the limit minus the index currently shown, clamped to 0..1. For
                // example, limit 5 with index 3 shown gives 2, which clamps to 1, and limit 2 with
                // index 4 shown gives -2, which clamps to 0.
                shift = Ranges.clamp(limit.intValue() - (listState.scrollPosition.indexState as Counter).intValue(), 0, 1)
                val search = IndexSearch(value, items, limit, null, 7.toByte())
                // The token and the shift are saved before suspending because the label 1 branch
                // restores them from these fields.
                generation = token
                offset = shift
                label = 1
                found = Timeouts.withTimeoutOrNull(2_000L, search, this)
                // A null result does not fail here; the stage 1 block below falls back to the
                // clamped limit.
                if (found == suspended) return suspended
                stage = 1
            }
            1 -> {
                shift = offset
                token = generation
                Coroutines.throwOnFailure(result)
                found = result
                stage = 1
            }
            2 -> {
                index = target
                shift = offset
                token = generation
                Coroutines.throwOnFailure(result)
                stage = 2
            }
            3 -> {
                tries = attempt
                maxAttempts = attempts
                index = target
                shift = offset
                token = generation
                val saved = lastState
                gateHolder = gate!!
                tracker = selection!!
                jobs = targets!!
                Coroutines.throwOnFailure(result)
                lastValue = saved!!
                stage = 3
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (stage == 1) {
            val picked = found as Int?
            if (picked != null) {
                index = picked
            } else {
                val defaults = ScrollDefaults.spec
                // The fallback index is the limit clamped into the list's range. A limit of 12
                // with 10 items gives 9, and an empty list gives 0.
                index = Ranges.clamp(limit.intValue(), 0, Math.max(0, (items.getValue() as ItemSet).size() - 1))
            }
            val defaults = ScrollDefaults.spec
            // After the search or a resume, the run stops if the list is empty, the gate is set,
            // lastStep is true, or the generation has moved on since the token was taken.
            if ((items.getValue() as ItemSet).size() == 0 || gateHolder.current() as Boolean || lastValue.getValue() as Boolean || tracker.generation != token) return done
            val shown = (listState.scrollPosition.indexState as Counter).intValue()
            // The scroll lands shift rows above the target, floored at 0. Index 7 with shift 1
            // scrolls to 6, while index 0 with shift 1 scrolls to 0.
            val distance = index - shift
            // When that row is already shown, scrollTo is skipped and control goes straight to the
            // frame checks.
            if (shown != Math.max(0, distance)) {
                val max = Math.max(0, distance)
                generation = token
                offset = shift
                target = index
                label = 2
                if (ApiHost.scrollTo(listState, max, this) == suspended) return suspended
            }
            stage = 2
        }
        if (stage == 2) {
            jobs = map
            // The limit of ten counts checks: the first wait happens here, and the loop returns
            // when ++tries reaches 10, so ten checks is the most.
            maxAttempts = 10
            tries = 0
            if (tries >= maxAttempts) return done
            val callback = FrameCallback(13.toByte())
            targets = jobs
            selection = tracker
            gate = gateHolder
            lastState = lastValue
            generation = token
            offset = shift
            target = index
            attempts = maxAttempts
            attempt = tries
            label = 3
            val context = callContext
            // One frame is awaited before the first check so the scroll can take effect.
            if (FrameClocks.clockOf(context).awaitFrame(this, callback) == suspended) return suspended
        }
        // Check once per frame until the target's job is done or the attempts run out
        do {
            if (gateHolder.current() as Boolean) return done
            val defaults = ScrollDefaults.spec
            if (lastValue.getValue() as Boolean || tracker.generation != token) return done
            val job = jobs[index]
            if (job != null) {
                // busy stays true when the job matches and the coroutine returns, and it goes back
                // to false only when the check fails.
                tracker.busy = true
                val defaultJob = Deferred2.DEFAULT
                if (job.matches(7)) return done
                tracker.busy = false
            }
            if (++tries >= maxAttempts) return done
            val callback = FrameCallback(13.toByte())
            targets = jobs
            selection = tracker
            gate = gateHolder
            lastState = lastValue
            generation = token
            offset = shift
            target = index
            attempts = maxAttempts
            attempt = tries
            label = 3
            val context = callContext
        } while (FrameClocks.clockOf(context).awaitFrame(this, callback) != suspended)
        return suspended
    }
}
