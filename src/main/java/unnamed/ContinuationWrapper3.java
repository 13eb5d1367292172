/*
 * A suspension frame for AnOwner.run: on resume it records the result, sets the top bit of label
 * and calls run again with itself.
 */
package unnamed;

public final class ContinuationWrapper3 extends Continuation3 {
    public Object result;
    public int label;
    public final AnOwner owner;

    public ContinuationWrapper3(AnOwner anOwner, ResultSink continuation) {
        super(continuation);
        this.owner = anOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
