/*
 * Resumes Evictor.evict: invokeSuspend records the value, sets the top bit of resultFlags, then
 * calls evict on owner with null and itself.
 */
package unnamed;

public final class OwnerContinuation extends Continuation3 {

    public final Evictor owner;
    public Object result;
    public int resultFlags;

    public OwnerContinuation(Evictor owner, ResultSink resultSink) {
        super(resultSink);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.evict(null, this);
    }
}
