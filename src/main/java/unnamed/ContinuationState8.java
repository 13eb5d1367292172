/*
 * Resumption frame for RemoteConfigFetcher.fetchSettings, holding the label and the last value
 * between calls. On resume it records the result, flags the label and calls fetchSettings again
 * with itself.
 */
package unnamed;

public final class ContinuationState8 extends Continuation3 {
    public Object value;
    public int label;
    public final RemoteConfigFetcher owner;

    public ContinuationState8(RemoteConfigFetcher owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSettings(this);
    }
}
