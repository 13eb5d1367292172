/*
 * Tracks keys that each carry an expiry time in milliseconds and answers whether a key is still
 * suppressed. An entry is dropped when a lookup finds its time has passed.
 */
package unnamed;

import java.time.Clock;

public final class ExpiringSet {
    public final Clock clock;
    public final short ttlSeconds;
    public final ExpiryCache cache;

    public final boolean isSuppressed(String str) {
        // The lookup and removal run under this object's lock, so the check and the delete act as
        // one step.
        synchronized (this) {
            str.getClass();
            Long l = (Long) this.cache.get(str);
            if (l == null) {
                return false;
            }
            long jLongValue = l;
            // A key is suppressed only strictly before its stored time; at equality it counts as
            // expired.
            if (this.clock.millis() < jLongValue) {
                return true;
            }
            this.cache.remove(str);
        }
        return false;
    }

    public ExpiringSet(Clock clock, int i) {
        // Bit 0 of i swaps the given clock for the UTC system clock, so a null clock is accepted
        // only when that bit is set.
        if ((i & 1) != 0) {
            clock = Clock.systemUTC();
            clock.getClass();
        }
        clock.getClass();
        this.clock = clock;
        this.ttlSeconds = (short) 2000;
        this.cache = new ExpiryCache(this);
    }
}
