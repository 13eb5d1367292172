/*
 * Passes each emitted value to a downstream collector after first calling a guard suspend function
 * on it. In mode 0 the guard's Boolean result decides whether the value is forwarded, and a false
 * result throws CollectAbortedException. In mode 1 the guard's result is ignored and the value is
 * always forwarded. Each mode keeps its progress in its own frame type, where label 0 means not
 * started, 1 means resumed after the guard, and 2 means resumed after the downstream emit.
 */
package unnamed

class GuardedChain: ValueCollector {
    val mode: Byte
    val second: SuspendFunction2
    val first: ValueCollector

    /**
     * The mode depends only on the order of the constructor arguments: guard first gives mode 0,
     * and downstream first gives mode 1.
     */
    constructor(guard: SuspendFunction2, downstream: ValueCollector) { mode = 0; second = guard; first = downstream }
    constructor(downstream: ValueCollector, guard: SuspendFunction2) { mode = 1; first = downstream; second = guard }

    override fun emit(value: Any?, frame: ContinuationFrame?): Any? {
        var item = value
        val done = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (mode.toInt() == 0) {
            // Reuse the caller's frame when it is resuming this call
            val state = if (frame is GuardedEmitFrame && (frame.label and Int.MIN_VALUE) != 0) {
                // Clearing the high bit marks the resume as consumed, so a later fresh call builds
                // a new frame instead of reusing this one.
                frame.label -= Int.MIN_VALUE
                frame
            } else {
                GuardedEmitFrame(this, frame)
            }
            var outcome = state.result
            when (state.label) {
                0 -> {
                    Coroutines.throwOnFailure(outcome)
                    // The value is stored in the frame because a resume at label 1 has only the
                    // frame from which to recover it.
                    state.value = item
                    state.label = 1
                    outcome = second.invoke(item, state)
                    if (outcome == suspended) return suspended
                }
                1 -> {
                    item = state.value
                    Coroutines.throwOnFailure(outcome)
                }
                2 -> {
                    Coroutines.throwOnFailure(outcome)
                    return done
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The guard decides whether the value is passed on
            if (!(outcome as Boolean)) throw CollectAbortedException(this)
            // The saved value is released before the downstream call, and label 2 makes the next
            // resume return done without calling the guard again.
            state.value = null
            state.label = 2
            if (first.emit(item, state) != suspended) return done
            return suspended
        } else {
            // Reuse the caller's frame when it is resuming this call
            val state = if (frame is ChainedEmitFrame && (frame.label and Int.MIN_VALUE) != 0) {
                frame.label -= Int.MIN_VALUE
                frame
            } else {
                ChainedEmitFrame(this, frame)
            }
            val outcome = state.result
            var target: ValueCollector = first
            when (state.label) {
                0 -> {
                    Coroutines.throwOnFailure(outcome)
                    state.value = item
                    // The downstream collector is also saved in the frame, and a resume at label 1
                    // reads it back from there.
                    state.collector = target
                    state.label = 1
                    // In this mode only suspension matters; whatever the guard returns is
                    // discarded.
                    if (second.invoke(item, state) == suspended) return suspended
                }
                1 -> {
                    target = state.collector!!
                    item = state.value
                    Coroutines.throwOnFailure(outcome)
                }
                2 -> {
                    Coroutines.throwOnFailure(outcome)
                    return done
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            state.value = null
            state.collector = null
            state.label = 2
            if (target.emit(item, state) != suspended) return done
            return suspended
        }
    }
}
