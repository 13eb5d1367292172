package unnamed;

/** The remembered subtitle pick of CEA-608 closed captions (stored as "cc608"). */
public final class ClosedCaptions608 implements SubtitlePick {
    public static final ClosedCaptions608 INSTANCE = new ClosedCaptions608();

    private ClosedCaptions608() {
    }

    @Override
    public final String toString() {
        return "Cc608";
    }
}
