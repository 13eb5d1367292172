package unnamed;

/** Checks on the names of Kotlin's name model. */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    /** Fails with NullPointerException when the root name is missing. */
    public static void requireRoot(Object rootName) {
        rootName.getClass();
    }
}
