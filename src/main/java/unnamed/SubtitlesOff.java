package unnamed;

/** The remembered subtitle pick "off" (stored as "off"). */
public final class SubtitlesOff implements SubtitlePick {
    public static final SubtitlesOff INSTANCE = new SubtitlesOff();

    private SubtitlesOff() {
    }

    @Override
    public final String toString() {
        return "Off";
    }
}
