/*
 * Resumes a suspended JobOwner.runJob call: invokeSuspend stores the delivered result, sets the
 * sign bit of label and re-enters runJob with this continuation.
 */
package unnamed;

final class JobContinuation extends Continuation3 {
  public Object result;
  public int label;
  public final JobOwner owner;

  public JobContinuation(final JobOwner owner, final ResultSink resultSink) {
    super(resultSink);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.runJob(null, this);
  }
}
