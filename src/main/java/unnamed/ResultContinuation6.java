package unnamed;

public final class ResultContinuation6 extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient this$0;

    public ResultContinuation6(ApiClient sourceRepository, Continuation3 continuation3) {
        super(continuation3);
        this.this$0 = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so readCount continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readCount(this);
    }
}
