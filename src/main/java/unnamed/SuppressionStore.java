package unnamed;

import java.time.Clock;
import java.util.HashMap;

/**
 * Channels whose catch-up archive the server refused: channel key to the wall-clock millis until which
 * catch-up is not offered for it. Readers and writers hold the store's own lock.
 */
public final class SuppressionStore {
    public final Clock clock;
    public final HashMap<String, Long> suppressedUntil = new HashMap<>();

    public SuppressionStore(Clock clock) {
        this.clock = clock;
    }

    /** True while the channel's mark has not run out. */
    public final synchronized boolean isSuppressed(String channelKey) {
        Long until = suppressedUntil.get(channelKey);
        return until != null && until.longValue() > clock.millis();
    }
}
