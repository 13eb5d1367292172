package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The launched body of NorveRioApplication's named startup launches: each kind is one launch site
 * (6 migrateTrackPicks, 7 pruneNonActiveProgrammes, 8 foldWatchEvents, 9 recordPreviousExits,
 * 10 recoverPendingReplace, 11 warm, 12 vodUpgradeCatchUp), and runs the suspend step it was given;
 * kind 13 runs the import diagnostics observer's collect and kind 18 the watch recorder's session.
 */
public final class CoroutineBlock extends SuspendLambda2 implements SuspendFunction2 {
    public final Object step;
    public final byte kind;
    public int label;

    public CoroutineBlock(Object step, ResultSink continuation, byte kind) {
        super(2, continuation);
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new CoroutineBlock(this.step, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineBlock) create((ResultSink) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object outcome;
                switch (this.kind) {
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        // The step is a suspend function of no argument: invoked with this frame
                        // as its continuation.
                        outcome = ((Invokable) this.step).invoke(this);
                        break;
                    case 13:
                        outcome = ((ImportDiagnosticsObserver) this.step).collect(this);
                        break;
                    case 18:
                        outcome = ((WatchRecorderBinding) this.step).session(this);
                        break;
                    default:
                        throw new IllegalStateException("no launch body of kind " + this.kind);
                }
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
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
