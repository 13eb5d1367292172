package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Continuation for the suspending [FlowSubscriber#collect] call.
 */
public final class SuspendContinuationWrapper extends Continuation3 {
    public Object result;

    public int state;

    public final FlowSubscriber body;

    public SuspendContinuationWrapper(final FlowSubscriber body, final Continuation continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so collect continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        // The null argument is not used on resume; state is carried in this continuation.
        return this.body.collect(null, this);
    }
}
