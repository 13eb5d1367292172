package unnamed;

import kotlin.ranges.IntProgression;

/**
 * An int progression (Kotlin's {@link IntProgression}) whose first and last values and step are
 * also public fields, as its Java callers read them (first and last also as r and s).
 */
public class IntRangeBase extends IntProgression {
    public final int first;
    public final int last;
    public final int step;
    /** first and last again, under the names some callers read them by. */
    public final int r;
    public final int s;

    public IntRangeBase(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.first = getFirst();
        this.last = getLast();
        this.step = getStep();
        this.r = this.first;
        this.s = this.last;
    }
}
