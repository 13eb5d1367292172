package unnamed;

/** Fails a cast to a class that has no instances: only null passes such a cast. */
public final class FailureHelper {
    private FailureHelper() {
    }

    public static void fail() {
        throw new ClassCastException();
    }
}
