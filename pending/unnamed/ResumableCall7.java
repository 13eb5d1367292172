/*
 * A continuation that stores the resume payload, sets the top bit of labelBits, and calls
 * owner.execute again with itself as the continuation.
 */
package unnamed;

public final class ResumableCall7 extends Continuation3 {
    public Object result;
    public int labelBits;
    public final CmOwner owner;

    public ResumableCall7(CmOwner cmOwner, ResultSink resultSink) {
        super(resultSink);
        this.owner = cmOwner;
    }

    @Override
    public final Object invokeSuspend(Object resumePayload) {
        this.result = resumePayload;
        this.labelBits |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
