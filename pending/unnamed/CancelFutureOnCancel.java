/*
 * Adapts a ScheduledFuture to the vi0 callback, so that a(cause) cancels it and ignores the cause;
 * toString shows the wrapped future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelFutureOnCancel implements vi0 {
    public final ScheduledFuture future;

    public CancelFutureOnCancel(ScheduledFuture future) {
        this.future = future;
    }

    // cancels the future without interrupting it
    @Override
    public void a(Throwable cause) {
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CancelFutureOnCancel[");
        sb.append(this.future);
        sb.append(']');
        return sb.toString();
    }
}
