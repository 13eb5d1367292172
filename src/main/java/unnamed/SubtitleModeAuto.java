package unnamed;

/** The subtitle choice "Auto": subtitles on, in no preferred language (CodecUtil.configureMediaItem). */
public final class SubtitleModeAuto implements SubtitleOverride {
    public static final SubtitleModeAuto INSTANCE = new SubtitleModeAuto();

    private SubtitleModeAuto() {
    }

    @Override
    public final String toString() {
        return "Auto";
    }
}
