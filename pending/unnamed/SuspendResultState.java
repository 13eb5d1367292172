/*
 * Suspension state for StreamSwitcher.getItem: resuming stores the result, sets the top bit of
 * resumeFlags and calls getItem again with zero and null arguments plus this state.
 */
package unnamed;

public final class SuspendResultState extends Continuation3 {
  public Object result;
  public int resumeFlags;

  public SuspendResultState(ResultSink resultSink) {
    super(resultSink);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resumeFlags |= Integer.MIN_VALUE;
    return StreamSwitcher.getItem(0, null, 0, null, 0, 0, null, null, null, 0, this);
  }
}
