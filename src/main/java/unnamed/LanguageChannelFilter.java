package unnamed;

/**
 * A track filter of {@link FallbackTrackSelector}: keeps the tracks in the given language with the
 * remembered audio's channel count. The same lambda is ModeDispatcher's kind 0 (pending); once that
 * file comes in, FallbackTrackSelector's caller points at it and this class goes.
 */
public final class LanguageChannelFilter implements ChannelSource {
    public final String language;
    public final AudioOverride audio;
    public final byte kind;

    public LanguageChannelFilter(String language, AudioOverride audio, byte kind) {
        this.language = language;
        this.audio = audio;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rendererIndex, Object groupIndex, Object trackIndex, Object track) {
        TrackFormat format = (TrackFormat) track;
        return LanguageFilter.matches(format.language, this.language) && format.channels == this.audio.channels;
    }
}
