/*
 * Continuation that stores the resumed result, sets the sign bit of label while keeping its low
 * bits, and calls owner.route again with null and itself.
 */
package unnamed;

public final class FlowContinuation2 extends Continuation3 {
  public Object result;
  public int label;
  public final TypedFlowRouter owner;

  public FlowContinuation2(TypedFlowRouter owner, ResultSink continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
   public final Object invokeSuspend(Object $result) {
    result = $result;
    label = (label | Integer.MIN_VALUE);
    return owner.route(null, this);
  }
}
