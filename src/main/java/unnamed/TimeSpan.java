/*
 * An immutable record holding start and end as primitive longs and a boxed Long label that may be
 * null, each returned by a plain getter.
 */
package unnamed;

public final class TimeSpan {
    public final long start;
    public final long end;
    public final Long label;

    public TimeSpan(long start, long end, Long label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }

    public final Long getLabel() {
        return this.label;
    }

    public final long getEnd() {
        return this.end;
    }

    public final long getStart() {
        return this.start;
    }
}
