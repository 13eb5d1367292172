/*
 * Maps playback time to byte offsets for a stream split into chunks, using parallel arrays indexed
 * by chunk for sizes, offsets, durations and start times, which must all be the same length. The
 * total duration comes from the last chunk, and getSeekPoints finds the chunk whose start is at or
 * before the requested time.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final int[] sizes;
    public final long totalDurationUs;
    public final int length;
    public final long[] offsets, durationsUs, timesUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length = sizes.length;
        this.length = length;
        if (length > 0) {
            int last = length - 1;
            // For example, a last chunk starting at 9000 with duration 1000 gives 10000; empty
            // arrays give 0.
            this.totalDurationUs = durationsUs[last] + timesUs[last];
        } else {
            this.totalDurationUs = 0L;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int floorIndex = AudioDeviceMatcher.binarySearch(timeUs, true, times);
        SeekPoint seekPoint = new SeekPoint(times[floorIndex], this.offsets[floorIndex]);
        // A start at or after timeUs, or the last chunk, returns one point twice; otherwise the
        // next chunk's start is the second point.
        if (times[floorIndex] >= timeUs || floorIndex == this.length - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        int next = floorIndex + 1;
        return new SeekPoints(seekPoint, new SeekPoint(times[next], this.offsets[next]));
    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
