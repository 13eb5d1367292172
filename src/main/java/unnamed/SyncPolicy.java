package unnamed;

import java.time.Instant;

/**
 * The time window of one guide load (SyncPlanner.plan). A programme is kept when it ends after now
 * minus the channel's catch-up hours (at least two) and starts before the horizon; retentionHours
 * is the planner's resolver, channel key -> catch-up hours. A channel with catch-up keeps its older
 * programmes: its batches carry their earliest start, so the store replaces only programmes from
 * that start on.
 */
public final class SyncPolicy {
    /** How far ahead of now programmes are kept. */
    public static final long HORIZON_MS = 7L * 24L * 3600000L;

    public final long nowMillis;
    public final Invokable retentionHours;
    public final long horizonMillis;

    public SyncPolicy(Instant now, Invokable retentionHours) {
        this.nowMillis = now.toEpochMilli();
        this.retentionHours = retentionHours;
        this.horizonMillis = nowMillis + HORIZON_MS;
    }

    /** True when the channel has catch-up, so its programmes before a batch's earliest start stay. */
    public final boolean shouldTrack(String key) {
        return ((Number) retentionHours.invoke(key)).intValue() > 0;
    }

    /** SyncPlanner's name for {@link #shouldTrack}. */
    public final boolean shouldSync(String key) {
        return shouldTrack(key);
    }
}
