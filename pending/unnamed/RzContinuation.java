/*
 * Suspension state for CallDispatcher.saveWithTimeout. It keeps an epoch day, a device list and a
 * loaded URL across suspensions, and invokeSuspend calls saveWithTimeout again with four null
 * arguments and itself.
 */
package unnamed;

import java.util.List;

public final class RzContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final CallDispatcher dispatcher;
    public Integer epochDay;
    public List availableDevices;
    public String currentLoadedUrl;

    public RzContinuation(CallDispatcher dispatcher, Continuation3 completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.saveWithTimeout(null, null, null, null, this);
    }
}
