/*
 * Chooses an id among the playing entries of a list, with a 10-second hold measured by the
 * injected clock supplier. The two timestamp fields start at Long.MIN_VALUE, the same value
 * pickHighestPlaying takes as no earlier time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayingChannelPicker {
    public final Supplier2 clock;
    public long lastPickAt;
    public long lastCheckAt;

    public PlayingChannelPicker(Supplier2 clock) {
        this.clock = clock;
        this.lastPickAt = Long.MIN_VALUE;
        this.lastCheckAt = Long.MIN_VALUE;
    }

    /**
     * Returns the highest id among playing entries other than {@code excludedId}, or null when
     * {@code lastTime} lies less than 10 seconds back or no entry qualifies.
     */
    public final Integer pickHighestPlaying(List entries, Integer excludedId, long lastTime) {
        // Long.MIN_VALUE skips the hold and keeps the subtraction from overflowing; otherwise a
        // clock at 25000 with lastTime 18000 gives 7000 < 10000 and returns null.
        if (lastTime != Long.MIN_VALUE && ((Number) this.clock.get()).longValue() - lastTime < 10000) {
            return null;
        }
        ArrayList playing = new ArrayList();
        for (Object item : entries) {
            PlayerEntry entry = (PlayerEntry) item;
            // A null excludedId keeps every entry whose state is PLAYING.
            if ((excludedId == null || entry.id() != excludedId.intValue()) && entry.state() == PlayerState2.PLAYING) {
                playing.add(item);
            }
        }
        Iterator it = playing.iterator();
        if (!it.hasNext()) {
            return null;
        }
        // Starting from the first element needs at least one, which the hasNext check above
        // ensures; compareTo replaces it only with a larger id, so the first of equal ids stays.
        Integer highest = ((PlayerEntry) it.next()).id();
        while (it.hasNext()) {
            Integer candidate = ((PlayerEntry) it.next()).id();
            if (highest.compareTo(candidate) < 0) {
                highest = candidate;
            }
        }
        return highest;
    }
}
