package unnamed;

/**
 * PlaybackStrings switches on ordinal, so keep this declaration order.
 */
public enum LoadErrorType {
    EPISODE,
    IN_USE,
    LOGIN,
    BLOCKED,
    OFFLINE,
    PROVIDER_UNREACHABLE;

    public static final Companion COMPANION = new Companion();

    /** The enum's Kotlin companion object; it declares no members of its own. */
    public static final class Companion {
        private Companion() {
        }
    }
}
