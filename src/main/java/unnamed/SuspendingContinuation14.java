/*
 * Continuation frame for ApiClient.saveLastUpdate: on resume it stores the result, sets the sign
 * bit of label and calls saveLastUpdate again with 0L and itself.
 */
package unnamed;

public final class SuspendingContinuation14 extends Continuation3 {
    public Object input;
    public int label;
    public final ApiClient host;

    public SuspendingContinuation14(ApiClient apiClient, Continuation3 continuation) {
        super(continuation);
        this.host = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.saveLastUpdate(0L, this);
    }
}
