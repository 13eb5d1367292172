/*
 * Builds a time-to-position index for one track from its cue points, each holding a time and a
 * byte position. The constructor turns the cue list stored under trackId into parallel arrays of
 * sizes, offsets, durations and times, and stores the result in index. f answers lookups from that
 * index and h returns the total duration. c reports whether the track has any cues.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class CueIndexedSeekMap implements u38 {

    public final d21 index;

    public final SparseArray cuePointsByTrack;

    public final long durationUs;

    public final int trackId;

    public CueIndexedSeekMap(SparseArray cuePointsByTrack, long durationUs, int trackId, long segmentStart, long segmentSize) {
        d21 chunkIndex;
        this.cuePointsByTrack = cuePointsByTrack;
        this.durationUs = durationUs;
        this.trackId = trackId;
        // With no cue list or an empty one, index stays null and f uses its fallback instead.
        List list = (List) cuePointsByTrack.get(trackId);
        if (list == null || list.isEmpty()) {
            chunkIndex = null;
        } else {
            int size = list.size();
            int[] sizes = new int[size];
            long[] offsets = new long[size];
            long[] durations = new long[size];
            long[] times = new long[size];
            for (int i = 0; i < size; i++) {
                CuePoint cuePoint = (CuePoint) list.get(i);
                times[i] = cuePoint.timeUs;
                offsets[i] = cuePoint.position;
            }
            // Each cue except the last spans up to the next one, e.g. offsets 100 and 400 with
            // times 0 and 2000000 give size 300 and duration 2000000.
            for (int i = 0; i < size - 1; i++) {
                int next = i + 1;
                sizes[i] = (int) (offsets[next] - offsets[i]);
                durations[i] = times[next] - times[i];
            }
            // The last kept cue ends at the segment end and the total duration.
            int last = size - 1;
            // The walk stops at index 0, so one cue always survives; e.g. times 0, 5, 12 with
            // durationUs 10 leave last at 1.
            while (last > 0 && times[last] >= durationUs) {
                last--;
            }
            sizes[last] = (int) ((segmentStart + segmentSize) - offsets[last]);
            durations[last] = durationUs - times[last];
            // Cues past last are dropped by copying only the first last+1 entries of each array,
            // so all four arrays keep the same length.
            if (last < size - 1) {
                s95.f("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
                int count = last + 1;
                int[] keptSizes = Arrays.copyOf(sizes, count);
                long[] keptOffsets = Arrays.copyOf(offsets, count);
                long[] keptDurations = Arrays.copyOf(durations, count);
                long[] keptTimes = Arrays.copyOf(times, count);
                chunkIndex = new d21(keptSizes, keptOffsets, keptDurations, keptTimes);
            } else {
                chunkIndex = new d21(sizes, offsets, durations, times);
            }
        }
        this.index = chunkIndex;
    }

    @Override
    public final boolean c() {
        List list = (List) this.cuePointsByTrack.get(this.trackId);
        // True only when the track has at least one cue, the same condition under which the
        // constructor built index.
        return (list == null || list.isEmpty()) ? false : true;
    }

    @Override
    public final t38 f(long timeUs) {
        d21 chunkIndex = this.index;
        if (chunkIndex != null) {
            return chunkIndex.f(timeUs);
        }
        // Without an index, the answer pairs w38.c with itself.
        return new t38(w38.c, w38.c);
    }

    @Override
    public final long h() {
        return this.durationUs;
    }
}
