/*
 * A single-window media3 Timeline built over a StreamManifest, with one period for each manifest
 * period. Period uids are Integers offset by periodOffset, and each period's position in the
 * window comes from manifest timestamps. getWindow fills the window, and for a live manifest it
 * moves the default position onto the start of a media segment.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.Timeline;
import androidx.media3.common.AdPlaybackState;
import java.util.List;

public final class WindowedTimeline extends Timeline {

    public final long windowDurationUs;
    public final long periodDurationUs;
    public final long defaultPositionUs;
    public final int periodOffset;
    public final long positionInFirstPeriodUs;
    public final long contentDurationUs;
    public final long windowStartUs;
    public final StreamManifest manifest;
    public final MediaItem2 mediaItem;
    public final LiveConfig tag;

    /**
     * Each field takes the argument at the same position, whatever the parameter's name:
     * windowDurationUs gets the first argument and windowStartUs the seventh.
     */
    public WindowedTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, int firstPeriodIndex, long offsetInFirstPeriodUs, long defaultPositionUs, long periodDurationUs, StreamManifest manifest, MediaItem2 mediaItem, LiveConfig tag) {
        // The manifest must be dynamic exactly when a live config is given; otherwise
        // checkArgument throws IllegalArgumentException.
        Assertions.checkArgument(manifest.isDynamic == (tag != null));
        this.windowDurationUs = presentationStartTimeMs;
        this.periodDurationUs = windowStartTimeMs;
        this.defaultPositionUs = elapsedRealtimeEpochOffsetMs;
        this.periodOffset = firstPeriodIndex;
        this.positionInFirstPeriodUs = offsetInFirstPeriodUs;
        this.contentDurationUs = defaultPositionUs;
        this.windowStartUs = periodDurationUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.tag = tag;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Integer)) {
            return -1;
        }
        // Example: periodOffset 7 and uid 9 give index 2, which is valid if there are at least 3
        // periods; uid 6 gives -1.
        int index = ((Integer) uid).intValue() - this.periodOffset;
        return (index < 0 || index >= getPeriodCount()) ? -1 : index;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        Assertions.checkIndex(periodIndex, getPeriodCount());
        StreamManifest manifest = this.manifest;
        // Ids are filled in only when setIds is true. The position in the window is the period's
        // timestamp minus period 0's timestamp, converted by msToUs, minus
        // positionInFirstPeriodUs.
        period.set(setIds ? manifest.getPeriod(periodIndex).title : null, setIds ? Integer.valueOf(this.periodOffset + periodIndex) : null, 0, manifest.getPeriodDurationUs(periodIndex), AudioDeviceMatcher.msToUs(manifest.getPeriod(periodIndex).timestamp - manifest.getPeriod(0).timestamp) - this.positionInFirstPeriodUs, AdPlaybackState.EMPTY, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.manifest.periods.size();
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Assertions.checkIndex(periodIndex, getPeriodCount());
        return Integer.valueOf(this.periodOffset + periodIndex);
    }

    @Override
    public final Timeline.Window getWindow(int i, Timeline.Window timelineWindow, long j) {
        // Only window index 0 exists.
        Assertions.checkIndex(i, 1);
        StreamManifest manifest = this.manifest;
        boolean dynamic = manifest.isDynamic;
        long position = this.windowStartUs;
        adjust:
        {
            // The live case: a dynamic manifest whose updatePeriodMs differs from Long.MIN_VALUE +
            // 1 and whose durationMs equals it.
            if (dynamic && manifest.updatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L) {
                if (j > 0L) {
                    position += j;
                    // A projection past contentDurationUs sets the default position to
                    // Long.MIN_VALUE + 1 and skips segment snapping.
                    if (position > this.contentDurationUs) {
                        position = -9223372036854775807L;
                        break adjust;
                    }
                }
                long periodPosition = this.positionInFirstPeriodUs + position;
                long periodDuration = manifest.getPeriodDurationUs(0);
                int periodIndex = 0;
                // Walks forward through the periods, subtracting each duration, until the position
                // falls inside one or the last period is reached. With a first-period offset of
                // 1000, position 5000 and durations 4000 then 10000, it lands at 2000 in period 1.
                while (periodIndex < manifest.periods.size() - 1 && periodPosition >= periodDuration) {
                    periodPosition -= periodDuration;
                    periodIndex++;
                    periodDuration = manifest.getPeriodDurationUs(periodIndex);
                }
                EventBatch period = manifest.getPeriod(periodIndex);
                List groups = period.entries;
                int size = groups.size();
                // Find the first group of type 2 and snap the position to the start of its segment.
                int groupIndex = -1;
                for (int k = 0; k < size; k++) {
                    if (((AdaptationGroup) groups.get(k)).type == 2) {
                        groupIndex = k;
                        break;
                    }
                }
                if (groupIndex != -1) {
                    SegmentIndex index = ((MediaTrackBase) ((AdaptationGroup) period.entries.get(groupIndex)).tracks.get(0)).getIndex();
                    if (index != null && index.getSegmentCount(periodDuration) != 0L) {
                        // Moves the position back by the distance into the containing segment: a
                        // segment that starts at 1500 turns 5000 into 1500 + 5000 - 2000 = 4500.
                        position = index.getTimeUs(index.getSegmentNum(periodPosition, periodDuration)) + position - periodPosition;
                    }
                }
            }
        }
        Object uid = Timeline.Window.SINGLE_WINDOW_UID;
        // This repeats the live test above and reports it as the window's dynamic flag; the window
        // is always marked seekable and spans period 0 to the last period.
        boolean liveWindow = manifest.isDynamic && manifest.updatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L;
        int lastPeriodIndex = getPeriodCount() - 1;
        long positionInFirstPeriod = this.positionInFirstPeriodUs;
        timelineWindow.set(uid, this.mediaItem, manifest, this.windowDurationUs, this.periodDurationUs, this.defaultPositionUs, true, liveWindow, this.tag, position, this.contentDurationUs, 0, lastPeriodIndex, positionInFirstPeriod);
        return timelineWindow;
    }
}
