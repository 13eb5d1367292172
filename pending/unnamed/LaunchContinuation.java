package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves two callbacks. stateIndex picks the branch in invoke, and the arg fields hold
 * different types for each branch.
 */
public final class LaunchContinuation implements Invokable {
    public final byte stateIndex;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;
    public final MutableState loadingFlow;
    public final MutableState errorFlow;

    /**
     * Branch 0: firstArg is the Supplier2, secondArg the SuspendFunction2 (may be null), thirdArg
     * the action state.
     */
    public LaunchContinuation(Supplier2 onDone, SuspendFunction2 callback, ChannelSource listener, CoroutineScope scope, MutableState stateFlow, MutableState errorFlow, MutableState actionState, MutableState loadingFlow) {
        this.stateIndex = (byte) 0;
        this.firstArg = onDone;
        this.secondArg = callback;
        this.listener = listener;
        this.scope = scope;
        this.stateFlow = stateFlow;
        this.errorFlow = errorFlow;
        this.thirdArg = actionState;
        this.loadingFlow = loadingFlow;
    }

    /**
     * Branch 1: the three args are strings and loadingFlow holds the Counter.
     */
    public LaunchContinuation(CoroutineScope scope, MutableState stateFlow, ChannelSource listener, String firstValue, String secondValue, String thirdValue, Counter counter, MutableState errorFlow) {
        this.stateIndex = (byte) 1;
        this.scope = scope;
        this.stateFlow = stateFlow;
        this.listener = listener;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
        this.thirdArg = thirdValue;
        this.loadingFlow = counter;
        this.errorFlow = errorFlow;
    }

    public final CoroutineScope scope;
    public final ChannelSource listener;
    public final MutableState stateFlow;

    @Override
    public final Object invoke(Object value) {
        byte stateIndex = this.stateIndex;

        final Unit unit = Unit.INSTANCE;
        switch (stateIndex) {
            case 0: {
                final Supplier2 onDone = (Supplier2) this.firstArg;
                final SuspendFunction2 callback = (SuspendFunction2) this.secondArg;
                final MutableState actionState = (MutableState) this.thirdArg;
                final GuideChannel channel = (GuideChannel) value;
                // Throws NullPointerException if no channel was passed.
                channel.getClass();
                // onDone runs before any state changes. The new channel is published with the
                // error cleared, the action reset and loading set, all before the follow-up task
                // starts.
                onDone.run();
                this.stateFlow.setValue(channel);
                this.errorFlow.setValue(null);
                actionState.setValue(ActionStatus.NONE);
                this.loadingFlow.setValue(Boolean.TRUE);
                // The task needs both callback and listener. listener is not passed to it, but
                // without it nothing is launched.
                if (callback != null && this.listener != null) {
                    CoroutineUtils.launch(this.scope, null, null, new ContinuationTask(callback, channel, this.stateFlow, this.errorFlow, null, (byte) 10), 3);
                }
                return unit;
            }
            default: {
                final String firstValue = (String) this.firstArg;
                final String secondValue = (String) this.secondArg;
                final String thirdValue = (String) this.thirdArg;
                final Counter counter = (Counter) this.loadingFlow;
                final SessionInfo session = (SessionInfo) value;
                session.getClass();
                final Boolean falseValue = Boolean.FALSE;
                // stateFlow is set to false before the launch, so the block starts with it already
                // reset.
                this.stateFlow.setValue(falseValue);
                CoroutineUtils.launch(this.scope, null, null, new SuspendBlock(this.listener, firstValue, session, secondValue, thirdValue, counter, this.errorFlow, null), 3);
                return unit;
            }
        }
    }
}
