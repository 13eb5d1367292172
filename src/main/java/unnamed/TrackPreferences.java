package unnamed;

/**
 * What {@link FallbackTrackSelector} selects by: the audio and subtitle choice in force for what
 * plays (overrides) and the device's caption and accessibility settings (config; while audio
 * description is requested there, audio-description tracks are not set aside).
 */
public final class TrackPreferences {
    /** No choice made, and the device settings as they are before any are read. */
    public static final TrackPreferences DEFAULT = new TrackPreferences(TrackPick.NONE, Snapshot.DEFAULT);

    public final TrackPick overrides;
    public final Snapshot config;

    public TrackPreferences(TrackPick overrides, Snapshot config) {
        overrides.getClass();
        config.getClass();
        this.overrides = overrides;
        this.config = config;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackPreferences)) {
            return false;
        }
        TrackPreferences that = (TrackPreferences) other;
        return this.overrides.equals(that.overrides) && this.config.equals(that.config);
    }

    @Override
    public final int hashCode() {
        return this.overrides.hashCode() * 31 + this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "TrackPreferences(overrides=" + this.overrides + ", config=" + this.config + ")";
    }
}
