package unnamed;

public final class AwaitContinuation2 extends if1 {
  public Object result;
  public int label;

  public final AnOwner owner;

  public AwaitContinuation2(AnOwner anOwner, hf1 completion) {
    super(completion);
    this.owner = anOwner;
  }

  @Override
  public final Object o(Object obj) {
    // The result is stored before re-entering await, which resumes using this same continuation.
    this.result = obj;
    // Flags the continuation as resumed.
    this.label |= Integer.MIN_VALUE;
    return this.owner.await(null, this);
  }
}
