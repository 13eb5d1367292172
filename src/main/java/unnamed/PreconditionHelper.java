package unnamed;

/** The failure of an argument precondition, as Compose's own precondition checks report it. */
public final class PreconditionHelper {
    private PreconditionHelper() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
