/*
 * Resumes a suspended DetailsRepository.refresh call: invokeSuspend stores the delivered value,
 * sets the sign bit of label and calls refresh again with this continuation.
 */
package unnamed;

public final class ProxyContinuation extends Continuation3 {
  public Object result;
  public int label;
  public final DetailsRepository owner;

  public ProxyContinuation(final DetailsRepository owner, final Continuation3 continuation3) {
    super(continuation3);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.refresh(this);
  }
}
