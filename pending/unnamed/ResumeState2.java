/*
 * Resumption state for VodUtils.load: it keeps the value it was resumed with, sets the sign bit of
 * label, and calls load again with itself as the continuation.
 */
package unnamed;

public final class ResumeState2 extends Continuation3 {
    public Object result;
    public int label;

    public ResumeState2(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return VodUtils.load(null, null, null, this);
    }
}
