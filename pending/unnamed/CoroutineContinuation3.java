/*
 * Continuation object for FlowItem.collect. On resume it keeps the value in result, sets the sign
 * bit of labelState and re-enters collect with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineContinuation3 extends Continuation3 {
  public Object result;
  public int labelState;
  public final FlowItem owner;

  public CoroutineContinuation3(FlowItem flowItem, Continuation continuation) {
    super(continuation);
    this.owner = flowItem;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
