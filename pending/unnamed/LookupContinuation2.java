/*
 * Coroutine frame for ContentAvailability.resolveAvailability. On resume it stores the result,
 * sets the top bit of label and calls resolveAvailability again with a null first argument and
 * this frame.
 */
package unnamed;

public final class LookupContinuation2 extends Continuation3 {
    public final ContentAvailability owner;
    public String key;
    public int label;
    public Object result;
    public PlaybackItem item;

    public LookupContinuation2(ContentAvailability contentAvailability, Continuation3 completion) {
        super(completion);
        this.owner = contentAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.resolveAvailability(null, this);
    }
}
