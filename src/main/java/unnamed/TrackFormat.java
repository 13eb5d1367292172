package unnamed;

import androidx.media3.common.Format;

/** A track's Media3 {@link Format} under the names the track filters use (channels is Format.channelCount). */
public final class TrackFormat {
    public final Format format;
    public final String id;
    public final String label;
    public final String language;
    public final int channels;
    public final int selectionFlags;

    public TrackFormat(Format format) {
        this.format = format;
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.channels = format.channelCount;
        this.selectionFlags = format.selectionFlags;
    }
}
