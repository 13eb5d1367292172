/*
 * Continuation frame that holds a suspended call's locals (flag, bytes, id) between resumptions
 * and, when resumed, re-enters the owner's checkAdultFilter with placeholder arguments and itself.
 */
package unnamed;

public final class BytesContinuation extends Continuation3 {
    public boolean savedFlag;
    public byte[] savedBytes;
    public long savedId;
    public int label;
    public Object result;
    public final ZapRequestHolder owner;

    public BytesContinuation(ZapRequestHolder zapRequestHolder, Continuation3 continuation3) {
        super(continuation3);
        this.owner = zapRequestHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entering, so the owner sees a flagged label on
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAdultFilter(0L, null, null, false, this);
    }
}
