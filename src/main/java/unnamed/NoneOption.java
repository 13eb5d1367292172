package unnamed;

/** The subtitle choice "Off": no subtitles but forced ones. PlayerActionFunction calls it NoSelection. */
public final class NoneOption implements SubtitleOverride {
    public static final NoneOption INSTANCE = new NoneOption();

    private NoneOption() {
    }

    @Override
    public final String toString() {
        return "Off";
    }
}
