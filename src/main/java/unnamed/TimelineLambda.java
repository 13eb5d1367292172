/*
 * The invoke method acts as the replay entry point. It casts its first argument to a Composer,
 * checks only that the second argument is present, and passes every stored field to
 * GuideTimelineKt.TimeRuler unchanged, except changedFlags, which is recomputed before each call.
 */
package unnamed;

import kotlin.Unit;
import java.time.Instant;

/**
 * Captures the TimeRuler arguments so a Composer can run the same call again with identical
 * values.
 */
public final class TimelineLambda implements SuspendFunction2 {
    public final Instant startTime;
    public final Instant endTime;
    public final Instant currentTime;
    public final float rulerWidth;
    public final float rulerHeight;
    public final float tickSpacing;
    public final SpokenGuideFormatter formatter;
    public final float labelOffset;
    /**
     * This is the changed-flags bitmask given to the constructor, and it is not passed on as is.
     */
    public final int changedFlags;

    public TimelineLambda(Instant startTime, Instant endTime, Instant currentTime, float rulerWidth, float rulerHeight, float tickSpacing, SpokenGuideFormatter formatter, float labelOffset, int changedFlags) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.currentTime = currentTime;
        this.rulerWidth = rulerWidth;
        this.rulerHeight = rulerHeight;
        this.tickSpacing = tickSpacing;
        this.formatter = formatter;
        this.labelOffset = labelOffset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set before the update, so a stored value of 6 enters updateChangedFlags as 7.
        int flags = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
        GuideTimelineKt.TimeRuler(this.startTime, this.endTime, this.currentTime, this.rulerWidth, this.rulerHeight, this.tickSpacing, this.formatter, this.labelOffset, composer, flags);
        return Unit.INSTANCE;
    }
}
