/*
 * Continuation for a suspended owner.await call: it records the resume value and re-enters await
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation2 extends Continuation3 {
  public Object result;
  public int label;

  public final AnOwner owner;

  public AwaitContinuation2(AnOwner anOwner, Continuation completion) {
    super(completion);
    this.owner = anOwner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Flags the continuation as resumed.
    this.label |= Integer.MIN_VALUE;
    return this.owner.await(null, this);
  }
}
