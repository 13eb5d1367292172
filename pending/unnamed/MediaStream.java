/*
 * Declares a media stream on top of LoadableSource, covering track groups, selection of tracks
 * into sample streams, seeking, discontinuity reads, preparation and buffer handling; only
 * discardBuffer has a default body, which does nothing.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.source.SampleStream;

public interface MediaStream extends LoadableSource {

    TrackGroupList getTrackGroups();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    /**
     * Implementations that keep no buffer need not override this.
     */
    default void discardBuffer() {
    }

    long getAdjustedSeekPositionUs(long positionUs, SeekTolerance seekTolerance);

    long readDiscontinuity();

    void onPrepared(PrepareCallback callback, long positionUs);

    void reset();

    void reevaluateBuffer(long positionUs);

    long seekToUs(long positionUs);
}
