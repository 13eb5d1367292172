/*
 * A suspend lambda of two arguments. invoke uses create to build a fresh copy bound to the
 * caller's continuation and starts that copy with Unit. invokeSuspend is a two-state machine. In
 * state 0 it runs before synchronously, then calls step with this frame as its continuation. If
 * step suspends, the frame returns the suspended marker and is later resumed in state 1, which
 * rethrows a failure or ends with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The launched body of NorveRioApplication's checkMatchVersion launch (kind 13): it first runs the
 * supplier that queues the periodic and on-start work (TaggedSupplier 19), then the suspend step.
 */
public final class ContinuationStepHelper extends SuspendLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Supplier2 before;
    public final Object step;
    /**
     * State of the machine: 0 before the first run, 1 once step has been called.
     */
    public int label;

    public ContinuationStepHelper(byte kind, ResultSink continuation, Supplier2 before, Object step) {
        super(2, continuation);
        this.kind = kind;
        this.before = before;
        this.step = step;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        // The value argument (the scope) is not kept; only kind, before and step are carried into
        // the new frame.
        return new ContinuationStepHelper(this.kind, completion, this.before, this.step);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContinuationStepHelper) create((ResultSink) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.before.invoke();
                // The label is advanced before step is called, so a resume after step suspends
                // lands in case 1 and does not run before a second time.
                this.label = 1;
                Object outcome = ((Invokable) this.step).invoke(this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Any other label means the frame was resumed without having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
