/*
 * Continuation for the mode-switching flow's collect call: on resume it stores the result, marks
 * the label and re-enters collect with itself, then reports suspension to its caller.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendStateWrapper extends Continuation3 {
    public Object result;
    public int label;
    public final ModeSwitchingFlow machine;

    public SuspendStateWrapper(ModeSwitchingFlow modeSwitchingFlow, ResultSink resultSink) {
        super(resultSink);
        this.machine = modeSwitchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells collect that it is being resumed rather than started fresh.
        this.label |= Integer.MIN_VALUE;
        this.machine.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
