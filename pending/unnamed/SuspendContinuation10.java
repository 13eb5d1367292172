/*
 * Holds the coroutine state for a suspended findItemPosition call on a PlaybackViewModel,
 * including the locals saved across suspension.
 */
package unnamed;

public final class SuspendContinuation10 extends Continuation3 {
    public int label;
    public PlaybackItem L$0;
    public String L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public final PlaybackViewModel this$0;

    public SuspendContinuation10(PlaybackViewModel playbackViewModel, Continuation3 continuation) {
        super(continuation);
        this.this$0 = playbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks a resumed call, following the coroutine convention,
        // before findItemPosition is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findItemPosition(null, null, this);
    }
}
