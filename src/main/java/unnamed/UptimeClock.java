/*
 * Supplier2 singleton that returns SystemClock.uptimeMillis() on each invoke, boxed as a Long; it
 * counts milliseconds since boot, excluding deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class UptimeClock extends AbstractFunction implements Supplier2 {
    /**
     * The constructor arguments describe the referenced function: no parameters, owner SystemClock
     * and its name and signature.
     */
    public static final UptimeClock INSTANCE = new UptimeClock(0, SystemClock.class, "uptimeMillis", "uptimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.uptimeMillis());
    }

    public UptimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
