/*
 * Holds the resume state for a suspended addSource call: invokeSuspend stores the incoming result,
 * sets the top bit of label and calls owner.addSource again with null arguments and this
 * continuation.
 */
package unnamed;

public final class AddSourceContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ApiClient owner;

    public AddSourceContinuation(ApiClient owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addSource((String) null, (String) null, (ResponseStrategy) null, this);
    }
}
