package unnamed;

/** String joining for the SQL that {@link VodOverrideStore} builds around its table name. */
public final class BoxesKt {
    private BoxesKt() {
    }

    /** The parts one after another. */
    public static String concat(String... parts) {
        return String.join("", parts);
    }

    /** The parts one after another. */
    public static String join(String... parts) {
        return String.join("", parts);
    }
}
