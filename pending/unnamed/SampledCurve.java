/*
 * Holds a curve as parallel x and y sample lists plus a total length, and answers a position query
 * with the pair of samples around that position.
 */
package unnamed;

public final class SampledCurve implements PositionMap {
    public final LongProvider xValues;
    public final LongProvider yValues;
    public long length;

    public SampledCurve(long totalDurationUs, long[] playedRangesUs, long[] bufferedRangesUs) {
        // Each buffered value pairs with the played value at the same index, so both arrays must
        // have equal length.
        ComposerUtils.check(playedRangesUs.length == bufferedRangesUs.length);
        int length = bufferedRangesUs.length;
        LongProvider longProvider;
        // If the first buffered value is above zero, one extra slot is reserved and a (0, 0) point
        // is added first. With buffered {5, 10}, the lists get capacity 3.
        if (length > 0 && bufferedRangesUs[0] > 0) {
            int i = length + 1;
            LongProvider ys = new LongProvider(i, (byte) 0);
            this.yValues = ys;
            longProvider = new LongProvider(i, (byte) 0);
            this.xValues = longProvider;
            ys.add(0L);
            longProvider.add(0L);
        } else {
            LongProvider ys = new LongProvider(length, (byte) 0);
            this.yValues = ys;
            longProvider = new LongProvider(length, (byte) 0);
            this.xValues = longProvider;
        }
        longProvider.setAll(bufferedRangesUs);
        this.yValues.setAll(playedRangesUs);
        this.length = totalDurationUs;
    }

    @Override
    public final boolean hasPoints() {
        return this.xValues.size > 0;
    }

    @Override
    public final TimelineItem sampleAt(long position) {
        LongProvider longProvider = this.xValues;
        if (longProvider.size == 0) {
            MapPoint start = MapPoint.ZERO;
            return new TimelineItem(start, start);
        }
        int find = AudioDeviceMatcher.find(longProvider, position);
        long found = longProvider.get(find);
        LongProvider ys = this.yValues;
        MapPoint point = new MapPoint(found, ys.get(find));
        // An exact hit, or the last sample, returns the found point twice. Otherwise the point is
        // paired with the next sample: x {0, 5, 10} with index 1 gives (5, y1) and (10, y2).
        return (found == position || find == longProvider.size - 1) ? new TimelineItem(point, point) : new TimelineItem(point, new MapPoint(longProvider.get(find + 1), ys.get(find + 1)));
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    public final void append(long x, long y) {
        LongProvider longProvider = this.xValues;
        int i = longProvider.size;
        LongProvider ys = this.yValues;
        // As in the constructor, a first point with x > 0 is preceded by (0, 0).
        if (i == 0 && x > 0) {
            ys.add(0L);
            longProvider.add(0L);
        }
        ys.add(y);
        longProvider.add(x);
    }
}
