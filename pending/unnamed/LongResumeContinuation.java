/*
 * Suspension state for SyncRepository.loadEntry that also carries a long field; on resume it
 * stores the result, sets the top bit of resumeFlags and calls owner.loadEntry(0L, this) again.
 */
package unnamed;

public final class LongResumeContinuation extends Continuation3 {
  public long longValue;
  public Object result;
  public int resumeFlags;

  public final SyncRepository owner;

  public LongResumeContinuation(SyncRepository syncRepository, ResultSink resultSink) {
    super(resultSink);

    this.owner = syncRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resumeFlags |= Integer.MIN_VALUE;
    return this.owner.loadEntry(0L, this);
  }
}
