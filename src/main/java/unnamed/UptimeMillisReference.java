/*
 * Function object that returns SystemClock.uptimeMillis() boxed as a Long on each call;
 * uptimeReference is the shared instance.
 */
package unnamed;

import android.os.SystemClock;

public final class UptimeMillisReference extends AbstractFunction implements Supplier2 {
    public static final UptimeMillisReference uptimeReference = new UptimeMillisReference(0, SystemClock.class, "uptimeMillis", "uptimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.uptimeMillis());
    }

    public UptimeMillisReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
