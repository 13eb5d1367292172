package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Moves the menu's channel into the picked category of its current country, launched by
 * ActionLaunchHandler. A move that took effect (MOVED or RESTORED_TO_ORIGINAL) bumps the counter and
 * posts the CHANNEL_MOVED "done" chip naming the channel and the category; other results change
 * nothing. The two variants are the same body, launched from two menus.
 */
public final class ChannelMoveTask extends SuspendLambda2 implements SuspendFunction2 {
    public final ChannelSource repo;
    public final Request3 channel;
    public final MoveTargets targets;
    public final MoveRequest request;
    public final Counter counter;
    public final MutableState status;
    public final byte variant;
    public int label;

    public ChannelMoveTask(ChannelSource repo, Request3 channel, MoveTargets targets, MoveRequest request, Counter counter,
            MutableState status, ResultSink continuation, byte variant) {
        super(2, continuation);
        this.repo = repo;
        this.channel = channel;
        this.targets = targets;
        this.request = request;
        this.counter = counter;
        this.status = status;
        this.variant = variant;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new ChannelMoveTask(this.repo, this.channel, this.targets, this.request, this.counter, this.status, completion, this.variant);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelMoveTask) create((ResultSink) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeChannel homeChannel = ((Arguments) this.channel).channel;
        Object outcome;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                outcome = this.repo.invoke(homeChannel.key, this.targets.currentCountryCode, this.request.id, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                outcome = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (outcome == MoveResult.MOVED || outcome == MoveResult.RESTORED_TO_ORIGINAL) {
            this.counter.h(this.counter.g() + 1);
            this.status.setValue(new WatchingMenuDone(ChannelState.CHANNEL_MOVED, homeChannel.name, this.counter.g(), this.request.label));
        }
        return Unit.INSTANCE;
    }
}
