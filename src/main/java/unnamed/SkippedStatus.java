package unnamed;

/** A guide link that was not loaded ("skipped"). */
public final class SkippedStatus implements LoadingStatus {
    public static final SkippedStatus INSTANCE = new SkippedStatus();

    private SkippedStatus() {
    }

    @Override
    public String toString() {
        return "skipped";
    }
}
