/*
 * Remembers the last call to a delegate resolver. Mutable fields keep one set of keys and one
 * result, so a repeat call with the same start, timeline and end gets the stored value without
 * calling the delegate again.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class CachingResolver implements PositionResolver {
    public final MemoryCacheFactory delegate;
    public LongUtils lastRange;
    public LayoutDirection lastTimeline;
    public LongUtils lastEnd;
    public Duration2 cachedResult;

    public CachingResolver(MemoryCacheFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long resolve(Bounds clock, long start, LayoutDirection timeline, long end) {
        Duration2 cached = this.cachedResult;
        if (cached != null) {
            LongUtils lastRange = this.lastRange;
            boolean z = false;
            // A hit needs an equal start, the identical timeline instance and an equal end. The
            // clock argument is not compared.
            if ((lastRange == null ? false : LongUtils.sameValue(lastRange.value, start)) && this.lastTimeline == timeline) {
                LongUtils lastEnd = this.lastEnd;
                if (lastEnd != null ? LongUtils.sameValue(lastEnd.value, end) : z) {
                    return cached.value;
                }
            }
        }
        // On a miss, or when nothing is cached yet, the delegate computes the result. All three
        // keys and the result are then replaced, so only one entry is ever kept.
        long resolve = this.delegate.resolve(clock, start, timeline, end);
        this.lastRange = new LongUtils(start);
        this.lastTimeline = timeline;
        this.lastEnd = new LongUtils(end);
        this.cachedResult = new Duration2(resolve);
        return resolve;
    }
}
