/*
 * Continuation for AnOwner.continueWith. On resume it stores the result, sets the top bit of label
 * and calls continueWith again with null and this object.
 */
package unnamed;

public final class ResultContinuation9 extends Continuation3 {
    public Object result;
    public int label;
    public final AnOwner owner;

    public ResultContinuation9(AnOwner an1, ResultSink sink) {
        super(sink);
        this.owner = an1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.continueWith(null, this);
    }
}
