/*
 * Continuation for Owner.process. On resume it records the value, sets the sign bit of labelState
 * and calls process with itself.
 */
package unnamed;

public final class SuspendContinuation7 extends Continuation3 {
  public Object value;
  public int labelState;
  public final Owner owner;

  public SuspendContinuation7(Owner owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.value = result;
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.process(this);
  }
}
