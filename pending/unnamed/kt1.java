/*
 * Keeps six constructor values and answers queries by calling the in1 held in d, passing e as one
 * argument and adding or subtracting f. Method a builds a successor for a new el7: it keeps c and
 * a, stores the new in1, and recomputes f from the old and new in1 values.
 */
package unnamed;

public final class kt1 {

    public final long e;
    public final k40 c;
    public final zc0 a;
    public final long f;
    public final in1 d;
    public final el7 b;

    public kt1(long startTimeUs, el7 representation, k40 dataSource, zc0 segmentBase, long offsetUs, in1 index) {

        this.e = startTimeUs;
        this.b = representation;
        this.c = dataSource;
        this.f = offsetUs;
        this.a = segmentBase;
        this.d = index;
    }

    /**
     * Adds f to d.q(e, timeUs) and d.J(e, timeUs), then subtracts 1; getClass() makes a null d
     * fail here with NullPointerException.
     */
    public final long b(long timeUs) {

        in1 q = d;
        q.getClass();
        long l1 = q.q(this.e, timeUs) + f;
        q.getClass();
        return q.J(this.e, timeUs) + l1 - 1;
    }

    public final long c() {

        in1 q = d;
        q.getClass();
        return q.I(this.e);
    }

    /**
     * Sums e(timeUs), which is d.d(timeUs - f), and d.l(timeUs - f, e).
     */
    public final long d(long timeUs) {

        long l = e(timeUs);
        in1 q = d;
        q.getClass();
        return q.l(timeUs - this.f, this.e) + l;
    }

    public final long e(long timeUs) {
        in1 q = d;
        q.getClass();
        return q.d(timeUs - this.f);
    }

    public final boolean f(long timeUs, long l1) {

        in1 q = d;
        q.getClass();
        return (q.F() || l1 == -9223372036854775807L) || d(timeUs) <= l1;
    }

    public final kt1 a(long startTime, el7 representation) throws i50 {

        in1 oldIndex = this.b.b();
        in1 newIndex = representation.b();

        // If either index is null, F() is false on the old one, or I(startTime) is zero on either,
        // f is kept unchanged and newIndex is stored as it is, even when null.
        if (oldIndex == null || newIndex == null || !oldIndex.F() || oldIndex.I(startTime) == 0 || newIndex.I(startTime) == 0) {

            return new kt1(startTime, representation, this.c, this.a, this.f, newIndex);
        }

        long period_GetFirstSegmentNum1 = oldIndex.I(startTime);

        long period_GetFirstSegmentNum2 = oldIndex.G();
        long period_GetPeriodOffset1 = oldIndex.d(period_GetFirstSegmentNum2);

        long segIdx = (period_GetFirstSegmentNum1 + period_GetFirstSegmentNum2) - 1;
        long period_GetPeriodOffset2 = oldIndex.d(segIdx);
        long l4 = oldIndex.l(segIdx, startTime);
        long liveWindowStart = period_GetPeriodOffset2 + l4;

        long newOffset;

        long startSegOfNewPeriod = newIndex.G();
        long timeOfStartSegOfNewPeriod = newIndex.d(startSegOfNewPeriod);

        // Example for the equal case: f 10, G() 100 and I() 5 give segIdx 104; with a new G() of
        // 0, newOffset is 10 + (104 - 0) + 1 = 115.
        if (liveWindowStart != timeOfStartSegOfNewPeriod) {

            if (liveWindowStart < timeOfStartSegOfNewPeriod) {

                throw new i50();
            }

            if (timeOfStartSegOfNewPeriod < period_GetPeriodOffset1) {

                // Used when the new index's first value lies before the old one's: f is reduced by
                // how far y on the new index places the old first value past G().
                newOffset = f - (newIndex.y(period_GetPeriodOffset1, startTime) - period_GetFirstSegmentNum2);
            } else {

                long segOfCurrentTime = oldIndex.y(timeOfStartSegOfNewPeriod, startTime);

                newOffset = (f + segOfCurrentTime) - startSegOfNewPeriod;
            }

        } else {

            newOffset = (f + (segIdx - startSegOfNewPeriod)) + 1;
        }

        return new kt1(startTime, representation, this.c, this.a, newOffset, newIndex);
    }
}
