package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Launched bodies that run one action on their target. Kind 0 is NorveRioApplication's
 * "MemoryTrim/dropGuide" launch: after the short-guide cache is cleared, the player's stopped
 * frame (the bitmap kept while playback is paused) is dropped. Kinds 2, 10 and 14 come with the
 * files that launch them.
 */
public final class ActionCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    public final Object target;
    public final byte kind;
    public int label;

    public ActionCoroutine(Object target, ResultSink continuation, byte kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new ActionCoroutine(this.target, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActionCoroutine) create((ResultSink) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        switch (this.kind) {
            case 0:
                MemoryTrimmer trimmer = (MemoryTrimmer) this.target;
                trimmer.stoppedFrame.clearFrame();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no action body of kind " + this.kind);
        }
    }
}
