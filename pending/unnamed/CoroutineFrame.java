/*
 * Holds the suspended locals of FlingScrollState.performFling so the call can continue later.
 * Resuming stores the result and re-enters performFling with this frame as the last argument.
 */
package unnamed;

public final class CoroutineFrame extends Continuation3 {
    public PlaybackState target;
    public FlingSource source;
    public float offset;
    public Object input;
    public int stateBits;
    public final FlingScrollState owner;

    public CoroutineFrame(FlingScrollState flingScrollState, Continuation3 continuation3) {
        super(continuation3);
        this.owner = flingScrollState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // OR-ing in the top bit sets the flag without clearing the other state bits before the
        // frame is passed back to performFling.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.performFling(null, null, 0.0f, 0.0f, this);
    }
}
