/*
 * Runs a deferred completion that closes out a shared ActionHandler and then hands the entitlement
 * to callback, with classId choosing how the handler is closed.
 */
package unnamed;

import kotlin.Unit;

public final class DelayedTask3 implements Supplier2 {
    public final byte classId;
    public final ActionHandler state;
    public final Invokable callback;
    public final EntitlementState entitlement;

    public DelayedTask3(ActionHandler state, Invokable callback, EntitlementState entitlement, byte classId) {
        this.classId = classId;
        this.state = state;
        this.callback = callback;
        this.entitlement = entitlement;
    }

    @Override
    public final Object invoke() {
        byte id = this.classId;
        ActionHandler tracker = this.state;
        Unit unitValue = Unit.INSTANCE;
        switch (id) {
            // Kind 0 keeps a positive duration as the last session, copying its start time and
            // length and setting hasLast. A zero or negative duration calls reset() instead.
            case 0:
                long duration = tracker.duration;
                if (duration > 0) {
                    tracker.lastStartTime = tracker.startTime;
                    tracker.lastDuration = duration;
                    tracker.hasLast = true;
                } else {
                    tracker.reset();
                }
                // The current session is cleared in both cases before the callback runs, so the
                // callback sees the handler already closed.
                tracker.active = false;
                tracker.startTime = 0L;
                tracker.duration = 0L;
                this.callback.invoke(this.entitlement);
                return unitValue;
            default:
                // Any other kind just resets the handler before the callback.
                tracker.reset();
                this.callback.invoke(this.entitlement);
                return unitValue;
        }
    }
}
