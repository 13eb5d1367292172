/*
 * Suspension state owned by a CacheBinding: invokeSuspend saves the resumed result, sets the top
 * bit of resumeFlags and re-enters owner.listEntriesByPrefix with null and this state.
 */
package unnamed;

public final class FlowResultContinuation extends Continuation3 {
  public Object result;
  public int resumeFlags;

  public final CacheBinding owner;

  public FlowResultContinuation(CacheBinding cacheBinding, Continuation3 continuation) {
    super(continuation);

    this.owner = cacheBinding;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resumeFlags |= Integer.MIN_VALUE;
    return this.owner.listEntriesByPrefix(null, this);
  }
}
