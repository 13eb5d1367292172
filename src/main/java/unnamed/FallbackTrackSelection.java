/*
 * A media3 track selection that stays on its current track until that track is excluded, then
 * falls back to the highest-index track still allowed; it reports selection reason 0 and no
 * selection data.
 */
package unnamed;

import android.os.SystemClock;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

import java.util.List;

public final class FallbackTrackSelection extends BaseTrackSelection {
    /**
     * Starts at 0 until an update moves it.
     */
    public int selectedIndex;

    @Override
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /** Keeps the current track unless it is excluded; then picks the last track that is not. */
    @Override
    public final void updateSelectedTrack(long playbackPositionUs,
                                          long bufferedDurationUs,
                                          long availableDurationUs,
                                          List queue,
                                          MediaChunkIterator[] mediaChunks) {
        int i;

        long nowMs = SystemClock.elapsedRealtime();
        if (!isTrackExcluded(selectedIndex, nowMs)) {
            return;
        }

        // Scans from the last index down: with length 3 and indices 0 and 2 excluded, index 1 is
        // chosen. If every index is excluded, Failures.throwIllegalState is called and
        // selectedIndex keeps its old value.
        i = length - 1;
        while (0 <= i) {
            if (!isTrackExcluded(i, nowMs)) {
                selectedIndex = i;
                return;
            }
            i--;
        }

        Failures.throwIllegalState();
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    /**
     * data is not stored; only group and tracks reach the base class.
     */
    public FallbackTrackSelection(TrackGroup group, int[] tracks, Object data) {
        super(group, tracks);
    }
}
