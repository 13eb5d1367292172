/*
 * Resumption state for Policy.execute. invokeSuspend saves the resumed value, sets the top bit of
 * label and calls execute again with null and this object.
 */
package unnamed;

public final class WrappedContinuation extends Continuation3 {
	public final Policy owner;
	public InitHolder pendingStep;
	public Object result;
	public int label;

	public WrappedContinuation(Policy policy, Continuation3 continuation3) {
		super(continuation3);
		this.owner = policy;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.execute(null, this);
	}
}
