/*
 * Keeps the state of a suspended SyncRepository.fetchRemoteTimestamp call, from repository and
 * remote timestamp to forced flag and start time. On resume it stores the result, sets the top bit
 * of label and calls fetchRemoteTimestamp again with null and false for its arguments and this
 * object last.
 */
package unnamed;

public final class SyncContinuation2 extends Continuation3 {
    public SyncRepository repository;
    public Long remoteTimestamp;
    public boolean forced;
    public long startTime;
    public Object result;
    public int label;

    public SyncContinuation2(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return SyncRepository.fetchRemoteTimestamp(null, false, null, null, null, this);
    }
}
