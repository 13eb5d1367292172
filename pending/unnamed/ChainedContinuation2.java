/*
 * Holds a suspended CmOwner.execute call's state: on resume it stores the result, sets
 * labelState's top bit, and calls execute again with itself.
 */
package unnamed;

public final class ChainedContinuation2 extends Continuation3 {
  public Object input;
  public int labelState;
  public final CmOwner owner;

  public ChainedContinuation2(CmOwner cmOwner, ResultSink resultSink) {
    super(resultSink);
    this.owner = cmOwner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.execute(null, this);
  }
}
