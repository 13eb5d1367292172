/*
 * Captures a playback request and passes the same timestamp, label, retry and force values to
 * target.startPlayback each time invoke runs, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackTask implements Supplier2 {
    public final VodPlayerViewModel target;
    public final long timestamp;
    public final String label;
    public final boolean retry;
    public final boolean force;

    public CallbackTask(VodPlayerViewModel target, long timestamp, String label, boolean retry, boolean force) {
        this.target = target;
        this.timestamp = timestamp;
        this.label = label;
        this.retry = retry;
        this.force = force;
    }

    @Override
    public final Object invoke() {
        boolean retry = this.retry;
        boolean force = this.force;
        this.target.startPlayback(this.timestamp, this.label, retry, force);
        return Unit.INSTANCE;
    }
}
