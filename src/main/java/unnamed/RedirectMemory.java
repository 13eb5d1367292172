/*
 * Remembers redirect targets per source URL for five minutes, measuring age with the injected
 * clock. The shown methods touch the maps only while holding the instance lock. lookup removes an
 * expired entry when it meets one, and forget removes a URL from both the redirect and pending
 * maps.
 */
package unnamed;

import java.time.Clock;
import java.util.HashMap;

public final class RedirectMemory {
    public final Clock clock;
    public final RedirectOwner owner;
    public final HashMap<String, TimedValue> redirects;
    /**
     * Cleared by forget together with redirects; no shown method adds to it.
     */
    public final HashMap<String, PendingRedirect> pending;

    public RedirectMemory(Clock clock, RedirectOwner owner) {
        this.clock = clock;
        this.owner = owner;
        this.redirects = new HashMap();
        this.pending = new HashMap();
    }

    public final synchronized void forget(String sourceUrl) {
        // A null URL throws NullPointerException before any map is touched.
        sourceUrl.getClass();
        this.redirects.remove(sourceUrl);
        this.pending.remove(sourceUrl);
    }

    public final synchronized String lookup(String sourceUrl) {
        sourceUrl.getClass();
        TimedValue entry = this.redirects.get(sourceUrl);

        if (entry == null) {
            return null;
        } else {
            // Entries are valid for five minutes.
            long age = this.clock.millis() - entry.getTimestamp();
            // A negative age, from a clock that moved backwards, also counts as expired. An entry
            // stored at 1,000 ms and read at 301,000 ms has age 300,000 and is removed.
            if (age >= 0 && age < 300000) {
                return entry.getValue();
            } else {
                this.redirects.remove(sourceUrl);
                return null;
            }
        }
    }

    @Override
    public final String toString() {
        Integer size;
        synchronized (this) {
            // The size is read under the lock, and the string is built after the lock is released.
            size = this.redirects.size();
        }
        return "RedirectMemory(" + size + " entries)";
    }
}
