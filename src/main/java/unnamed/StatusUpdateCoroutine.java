/*
 * Wraps one call to the suspending move function in a coroutine state machine. invoke copies the
 * frame for the new continuation through create, then runs invokeSuspend. invokeSuspend moves from
 * label 0 to 1 before the call, so a later resume lands in the finished state. The frame passes
 * repository, channel, request, targets, counter and status through unchanged, and carries variant
 * only into its copies.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The launched frame of StatusUpdateCoroutine.kt: moves the menu's channel into the picked country,
 * launched by ActionLaunchHandler. The two variants are the same body, launched from two menus.
 */
public final class StatusUpdateCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    public final ChannelSource repo;
    public final Request3 channel;
    public final StatusRequest request;
    public final MoveTargets targets;
    public final Counter counter;
    public final MutableState status;
    public final byte variant;
    public int label;

    public StatusUpdateCoroutine(ChannelSource repo, Request3 channel, StatusRequest request, MoveTargets targets, Counter counter,
            MutableState status, ResultSink continuation, byte variant) {
        super(2, continuation);
        this.repo = repo;
        this.channel = channel;
        this.request = request;
        this.targets = targets;
        this.counter = counter;
        this.status = status;
        this.variant = variant;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        // The value argument (the scope) is ignored. Each launch gets a fresh frame starting at
        // label 0.
        return new StatusUpdateCoroutine(this.repo, this.channel, this.request, this.targets, this.counter, this.status, completion, this.variant);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatusUpdateCoroutine) create((ResultSink) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call so that, if the function suspends, its resume
                // re-enters at label 1 and only rethrows a failure.
                this.label = 1;
                Object outcome = StatusUpdateCoroutineKt.StatusUpdateCoroutine(this.repo, this.channel, this.request, this.targets, this.counter, this.status, this);
                // The suspended marker goes up so the caller suspends too. Any other outcome means
                // the move already finished.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only when the label is neither 0 nor 1, such as a resume on a frame that
                // invoke never started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
