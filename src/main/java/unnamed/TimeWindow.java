package unnamed;

import java.time.Instant;

/** A span of guide time from start to end; programmes are kept when they overlap it. */
public final class TimeWindow {
    public final Instant start;
    public final Instant end;

    public TimeWindow(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }
}
