/*
 * Continuation for CacheBinding.findItem. invokeSuspend stores the resumed value in result and
 * sets the sign bit of labelState. It then calls findItem again, passing null, false and itself.
 */
package unnamed;

public final class AwaitContinuation extends Continuation3 {
  public Object result;
  public int labelState;
  public final CacheBinding owner;

  public AwaitContinuation(CacheBinding cacheBinding, ContinuationImpl continuation) {
    super(continuation);
    this.owner = cacheBinding;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.findItem(null, false, this);
  }
}
