package unnamed;

/** A guide link that failed to load ("failed"). */
public final class FailedStatus implements LoadingStatus {
    public static final FailedStatus INSTANCE = new FailedStatus();

    private FailedStatus() {
    }

    @Override
    public String toString() {
        return "failed";
    }
}
