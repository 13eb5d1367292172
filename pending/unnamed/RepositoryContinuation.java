/*
 * Resumption state for HomeViewModel.refreshChannel. invokeSuspend stores the resumed value, sets
 * the top bit of label and calls refreshChannel again with null and this object.
 */
package unnamed;

public final class RepositoryContinuation extends Continuation3 {
	public final HomeViewModel repository;
	public Object result;
	public Holder2 pendingStep;
	public int label;

	public RepositoryContinuation(HomeViewModel homeViewModel, ResultSink resultSink) {
		super(resultSink);
		this.repository = homeViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.repository.refreshChannel(null, this);
	}
}
