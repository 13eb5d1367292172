/*
 * Suspension state for SyncRunner.execute. L$0 to L$7, Z$0 and J$0 keep that method's locals
 * across suspension points, label records where it resumes, and result keeps the value it resumes
 * with.
 */
package unnamed;

public final class SyncFlowContinuation extends Continuation3 {
    public RequestBuilder L$5;
    public SyncBatch L$6;
    public SyncResponse L$7;
    public boolean Z$0;
    public Object result;
    public int label;
    public long J$0;
    public SyncSource L$0;
    public SyncChannel L$1;
    public byte[] L$2;
    public String L$3;
    public PendingRequest L$4;
    /**
     * Runner whose execute is re-entered with this object when the call resumes.
     */
    public final SyncRunner this$0;

    public SyncFlowContinuation(SyncRunner syncRunner, Continuation3 continuation3) {
        super(continuation3);
        this.this$0 = syncRunner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(0L, null, null, null, this);
    }
}
