package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Launched bodies that run one action on their target. Kind 0 is NorveRioApplication's
 * "MemoryTrim/dropGuide" launch: after the short-guide cache is cleared, the player's stopped
 * frame (the bitmap kept while playback is paused) is dropped. Kinds 2 and 10 come with the files
 * that launch them; kind 14 is UpdateManager's store observer.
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
        if (this.kind == 14) {
            return observeStore(result);
        }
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

    /**
     * Kind 14, UpdateManager's "observeStore": collects the update store for as long as the
     * manager's scope lives, each stored state reconciled by StateMachineStep index 2.
     */
    private Object observeStore(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                UpdateManager manager = (UpdateManager) this.target;
                this.label = 1;
                Object collected = manager.repository.getConfig().collect(new StateMachineStep(manager, (byte) 2), this);
                if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collected;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
