/*
 * Continuation for PairingHandler.handlePairingRedirect. invokeSuspend saves the resumed value,
 * sets labelState's sign bit, and calls that method again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation4 extends Continuation3 {
  public Client scope;
  public PairingRequestData flow;
  public Object value;
  public int labelState;

  public ResumeContinuation4(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.value = result;
    this.labelState |= Integer.MIN_VALUE;
    return PairingHandler.handlePairingRedirect(null, null, this);
  }
}
