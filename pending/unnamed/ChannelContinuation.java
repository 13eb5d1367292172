/*
 * Holds the state of a suspended call so it can resume: on resume it stores the result and
 * re-enters continueChannel.
 */
package unnamed;

public final class ChannelContinuation extends Continuation3 {
    public Object result;
    public int label;
    public PickerShape source;
    public int state;

    public ChannelContinuation(ResultSink hf) {
        super(hf);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and leaves the low bits of state as they were.
        this.state |= Integer.MIN_VALUE;
        return DisplayTextUtils.continueChannel(null, 0, null, this);
    }
}
