/*
 * Saves the state of HttpRequests.negotiateLocale across a suspension: invokeSuspend records the
 * resumed value in result, sets the top bit of label, then re-enters negotiateLocale with this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LocaleNegotiateState extends Continuation3 {
    public RoutingCall owner;
    public PairingRequestData pending;
    public Object result;
    public int label;

    public LocaleNegotiateState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HttpRequests.negotiateLocale(null, null, this);
    }
}
