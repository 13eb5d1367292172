/*
 * Resumption state for FirstLaunchController.recoverSession. invokeSuspend stores the resumed
 * value in result, sets the top bit of label and calls recoverSession again with this object.
 */
package unnamed;

public final class SuspendingCallContinuation extends Continuation3 {
	public final FirstLaunchController owner;
	public KeyFailureReason pendingStep;
	public Object result;
	public int label;

	public SuspendingCallContinuation(FirstLaunchController firstLaunchController, Continuation3 continuation3) {
		super(continuation3);
		this.owner = firstLaunchController;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.recoverSession(this);
	}
}
