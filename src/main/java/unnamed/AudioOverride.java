/*
 * Immutable audio-track choice made of a language, a channel count and an optional track id;
 * equality, hashing and toString use all three. Each field has two accessors returning the same
 * value, and the short label() returns the track id.
 */
package unnamed;

public final class AudioOverride {
    public final String language;
    public final int channels;
    public final String trackId;

    /**
     * Leaves trackId null.
     */
    public AudioOverride(String language, int channels) {
        // The full constructor takes channels first, so the arguments change order here.
        this(channels, language, (String) null);
    }

    public AudioOverride(int channels, String language, String trackId) {
        this.language = language;
        this.channels = channels;
        this.trackId = trackId;
    }

    public final int getChannels() {
        return this.channels;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getTrackId() {
        return this.trackId;
    }

    /** The chosen track's language (FallbackTrackSelector's name for it). */
    public final String language() {
        return this.language;
    }

    /** The chosen track's id, which FallbackTrackSelector tries when no track has the language. */
    public final String label() {
        return this.trackId;
    }

    public final int channels() {
        return this.channels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioOverride)) {
            return false;
        }
        AudioOverride audioOverride = (AudioOverride) obj;
        // A difference in any one field makes the objects unequal.
        if (!ObjectsUtil.areEqual(this.language, audioOverride.language) || this.channels != audioOverride.channels || !ObjectsUtil.areEqual(this.trackId, audioOverride.trackId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int languageHash;
        String lang = this.language;
        int trackHash = 0;
        // A null language contributes 0, and so does a null trackId below.
        if (lang == null) {
            languageHash = 0;
        } else {
            languageHash = lang.hashCode();
        }
        int hash = HashUtils.combineInt(this.channels, languageHash * 31, 31);
        String track = this.trackId;
        if (track != null) {
            trackHash = track.hashCode();
        }
        // The track hash is added last without a further multiply by 31.
        return hash + trackHash;
    }

    public final String toString() {
        // Output reads AudioOverride(language=…, channels=…, trackId=…), with null fields printed
        // as null.
        StringBuilder builder = TextBuilders.startWithInt(this.channels, "AudioOverride(language=", this.language, ", channels=", ", trackId=");
        return StringHelpers.finish(builder, this.trackId, ")");
    }
}
