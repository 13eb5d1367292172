package unnamed;

import androidx.media3.common.Format;

/**
 * What a load of the player's own media sources brings: its data and track type, the selected format
 * and why it was selected, and the media times it covers.
 */
public final class MediaLoad {
    public final int dataType;
    public final int trackType;
    public final Format format;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTimeMs;
    public final long endTimeMs;

    public MediaLoad(int dataType, int trackType, Format format, int selectionReason, Object selectionData,
            long startTimeMs, long endTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
