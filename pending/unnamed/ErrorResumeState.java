/*
 * Suspension state for ComposeHelpers2.handleFailure: resuming stores the result, sets the top bit
 * of resumeFlags and calls handleFailure again with this state.
 */
package unnamed;

public final class ErrorResumeState extends Continuation3 {
  public ReceiverBase source;
  public Throwable failure;
  public Object result;
  public int resumeFlags;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resumeFlags |= Integer.MIN_VALUE;
    return ComposeHelpers2.handleFailure(null, null, this);
  }

  public ErrorResumeState(ResultSink resultSink) {
    super(resultSink);
  }
}
