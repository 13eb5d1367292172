package unnamed;

/** The compiled layout emitters' outlined step that gives the current node its compound key hash. */
public final class OutlinedComposeSteps {
    private OutlinedComposeSteps() {}

    /** The text {@code prefix + n + suffix}: the outlined builder of data classes' {@code toString}. */
    public static String concat(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** The text {@code prefix + n}: an outlined string template. */
    public static String concat(int n, String prefix) {
        return prefix + n;
    }

    /** Sets {@code hash} on the current node through {@code setter} when it is new or changed. */
    public static void setKeyHash(int hash, Composer composer, Object setter, Composer sameComposer) {
        NodeUpdater.set(setter, composer, hash);
    }

    /** A new focus requester, stored in the composer's current remembered slot. */
    public static Deferred2 rememberNewFocusRequester(Composer composer) {
        Deferred2 requester = new Deferred2();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
