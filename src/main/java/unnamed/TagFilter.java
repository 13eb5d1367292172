package unnamed;

import androidx.media3.common.C;

/**
 * A track filter of {@link FallbackTrackSelector} by what a track is marked as: kind 2 (audio)
 * keeps the tracks that are not audio description ({@link AudioDescriptionDetector}), kind 3
 * (text, with subtitles off) keeps the forced subtitles only.
 */
public final class TagFilter implements ChannelSource {
    public final byte kind;

    public TagFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rendererIndex, Object groupIndex, Object trackIndex, Object track) {
        TrackFormat format = (TrackFormat) track;
        if (this.kind == 2) {
            return !AudioDescriptionDetector.isAudioDescription(format.format);
        }
        return (format.selectionFlags & C.SELECTION_FLAG_FORCED) != 0;
    }
}
