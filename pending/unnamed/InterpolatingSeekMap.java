/*
 * Seek map built from two parallel arrays, timesUs and positions, that converts between time and
 * position by linear interpolation between neighbouring entries. getPositionUs interpolates from
 * times to positions. getSeekPoints clamps the time, then interpolates from positions to times,
 * and returns one SeekTarget as both seek points.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements PositionSeeker {
    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;

    public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // An unset duration is taken from the last entry.
        this.durationUs = durationUs == -9223372036854775807L ? AudioDeviceMatcher.toUs(positions[positions.length - 1]) : durationUs;
    }

    /**
     * binarySearch picks an index into from. When that index is the last entry, the stored pair
     * comes back unchanged. Otherwise value is mapped in proportion to its place between the two
     * neighbours. Example: from {0,100}, to {0,1000} and value 25 give (25, 250). When two
     * neighbouring from values are equal, the lower to value is used.
     */
    public static Pair interpolate(long value, long[] from, long[] to) {
        int index = AudioDeviceMatcher.binarySearch(value, true, from);
        long fromValue = from[index];
        long toValue = to[index];
        int next = index + 1;
        if (next == from.length) {
            return Pair.create(fromValue, toValue);
        }
        long nextFrom = from[next];
        long interpolated = (long) ((nextFrom == fromValue ? 0.0 : ((double) value - fromValue) / (nextFrom - fromValue)) * (to[next] - toValue)) + toValue;
        return Pair.create(value, interpolated);
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final long getFirstPositionUs() {
        return 0L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getPositionUs(long timeUs) {
        return AudioDeviceMatcher.toUs((Long) interpolate(timeUs, this.timesUs, this.positions).second);
    }

    @Override
    public final TimelineItem getSeekPoints(long timeUs) {
        // The requested time is clamped into 0..durationUs and converted with fromUs before the
        // lookup. The interpolated pair's first value becomes the seek time in microseconds.
        Pair pair = interpolate(AudioDeviceMatcher.fromUs(AudioDeviceMatcher.clamp(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        long seekTimeUs = AudioDeviceMatcher.toUs((Long) pair.first);
        long position = (Long) pair.second;
        SeekTarget seekTarget = new SeekTarget(seekTimeUs, position);
        return new TimelineItem(seekTarget, seekTarget);
    }

    @Override
    public final int getSeekType() {
        return -2147483647;
    }

    @Override
    public final long getDurationUsValue() {
        return this.durationUs;
    }
}
