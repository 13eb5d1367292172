/*
 * Continuation frame for AnOwner.handle. On resume it saves the result, sets the sign bit of label
 * and re-enters handle with a null first argument and this frame.
 */
package unnamed;

public final class ResumeContinuation10 extends Continuation3 {
    public Object result;
    public int label;
    public final /* synthetic */ AnOwner owner;

    public ResumeContinuation10(AnOwner anOwner, ResultSink resultSink) {
        super(resultSink);
        this.owner = anOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
