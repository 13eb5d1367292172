/*
 * A continuation for ApiClient.reset. On resumption it stores the result, sets the top bit of
 * resultState, and calls reset again with itself.
 */
package unnamed;

public final class SuspendingContinuation15 extends Continuation3 {
    public Object result;
    public int resultState;
    public final ApiClient owner;

    public SuspendingContinuation15(ApiClient apiClient, Continuation3 continuation3) {
        super(continuation3);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= 0x80000000;
        return this.owner.reset(this);
    }
}
