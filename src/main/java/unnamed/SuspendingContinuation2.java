package unnamed;

public final class SuspendingContinuation2 extends Continuation3 {
    public Long savedLong;
    public Object L$0;
    public int label;
    public final ApiClient this$0;

    public SuspendingContinuation2(ApiClient sourceRepository, ResultSink resultSink) {
        super(resultSink);
        this.this$0 = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Sets the sign bit of label, which marks a resumption when setActiveSourceId runs again with
        // this continuation.
        this.label |= 0x80000000;
        return this.this$0.setActiveSourceId(null, this);
    }
}
