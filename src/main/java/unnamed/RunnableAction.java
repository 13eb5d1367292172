/*
 * Deferred call that hands a HomeChannel to a consumer when invoked. Mode 0 passes only the
 * channel's key, any other mode passes the whole channel, and both return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RunnableAction implements Supplier2 {
    public final byte mode;
    public final Invokable consumer;
    public final HomeChannel value;

    public RunnableAction(Invokable consumer, HomeChannel value, byte mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        HomeChannel channel = this.value;
        Invokable action = this.consumer;
        switch(b)
        {
            case 0:
                action.invoke(channel.key);
                return unit;
            default:
                action.invoke(channel);
                return unit;
        }
    }
}
