/*
 * Base for a media track built from a segment source. It stores the track Format, a copy of the
 * converter and a read-only view of the format list. It also keeps a URI obtained from the source
 * and a microsecond time derived from the source's start time.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.Format;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MediaTrackBase {

    public final Format trackId;
    public final MediaItemConverter format;
    public final long durationUs;
    public final List formats;
    public final RangedUri drmInitData;

    public MediaTrackBase(
        Format trackId, MediaItemConverter format, SegmentSpec source, ArrayList formats) {
        // An empty converter is rejected with IllegalArgumentException before any field is set.
        Assertions.checkArgument(!format.isEmpty());

        this.trackId = trackId;
        this.format = MediaItemConverter.copyOf(format);
        this.formats = Collections.unmodifiableList(formats);
        drmInitData = source.uriFor(this);
        long timescale = source.timescale;
        long startTimestamp = source.startTime;
        // Converts the start time from timescale units to microseconds, rounding down: 90000 at a
        // timescale of 90000 gives 1000000.
        long durationUs =
            AudioDeviceMatcher.scaleValue(startTimestamp, 1000000L, timescale, RoundingMode.DOWN);
        this.durationUs = durationUs;
    }

    public abstract TrackIndex createSampleReader();

    public RangedUri getDrmInitData() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
