package unnamed;

import java.util.Objects;

/**
 * The audio and subtitle choice in force for what plays: audio is the chosen audio track (null:
 * none chosen), text the subtitle choice (null: none chosen; {@link NoneOption}: subtitles off).
 */
public final class TrackPick {
    public static final TrackPick NONE = new TrackPick(null, null);

    public final AudioOverride audio;
    public final SubtitleOverride text;

    public TrackPick(AudioOverride audio, SubtitleOverride text) {
        this.audio = audio;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackPick)) {
            return false;
        }
        TrackPick that = (TrackPick) other;
        return Objects.equals(this.audio, that.audio) && Objects.equals(this.text, that.text);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.audio) * 31 + Objects.hashCode(this.text);
    }

    @Override
    public final String toString() {
        return "TrackPick(audio=" + this.audio + ", text=" + this.text + ")";
    }
}
