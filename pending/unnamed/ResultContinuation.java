/*
 * Suspension state for ResourceScopeHolder.releaseAll: invokeSuspend records the resumed result,
 * sets the top bit of resumeFlags and calls releaseAll again on the owner with itself.
 */
package unnamed;

public final class ResultContinuation extends Continuation3 {
  public Object result;
  public int resumeFlags;

  public final ResourceScopeHolder owner;

  public ResultContinuation(ResourceScopeHolder resourceScopeHolder, Continuation3 continuation) {
    super(continuation);

    this.owner = resourceScopeHolder;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resumeFlags |= Integer.MIN_VALUE;
    return this.owner.releaseAll(this);
  }
}
