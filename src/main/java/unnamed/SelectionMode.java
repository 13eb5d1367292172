package unnamed;

/**
 * What a player's track selection asks for beyond the device's caption settings (CodecUtil.configureMediaItem): the
 * item's language, the audio choice and the subtitle choice. DEFAULT asks for nothing: the device's settings decide.
 */
public final class SelectionMode {
    public static final SelectionMode DEFAULT = new SelectionMode(null, null, null);

    public final String language;
    public final AudioOverride source;
    public final SubtitleOverride subtitleMode;

    public SelectionMode(String language, AudioOverride source, SubtitleOverride subtitleMode) {
        this.language = language;
        this.source = source;
        this.subtitleMode = subtitleMode;
    }
}
