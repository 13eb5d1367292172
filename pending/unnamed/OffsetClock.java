/*
 * Computes an offset as the sum of the bounds' start, the current clock reading turned into a
 * duration, and a scaled extra amount. A reading that matches the sentinel tested below is
 * replaced by the last reading kept.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class OffsetClock implements OffsetProvider {
    public final TimeScaler source;
    public final ContentSlot clock;
    public long lastTimeUs;

    public OffsetClock(TimeScaler source, ContentSlot clock) {
        this.source = source;
        this.clock = clock;
        this.lastTimeUs = 0L;
    }

    @Override
    public final long computeOffset(Payload bounds, long reference, LayoutDirection ctx, long extraNanos) {
        long timeUs = this.clock.now();
        long calculatedTimeUs;
        // An unspecified value falls back to the last one seen
        if ((timeUs & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            calculatedTimeUs = this.lastTimeUs;
        } else {
            calculatedTimeUs = timeUs;
        }
        // The value is stored even when it was reused, so a run of sentinel readings keeps
        // returning the last real reading, or 0 before there has been any.
        this.lastTimeUs = calculatedTimeUs;
        long scale = this.source.scale(extraNanos, 0L, ctx);
        // The sum is the start, then the chosen reading as a duration from ScopeUtils, then the
        // scaled value.
        return Duration2.add(Duration2.add(bounds.start(), ScopeUtils.toDuration(calculatedTimeUs)), scale);
    }
}
