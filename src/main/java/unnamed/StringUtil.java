package unnamed;

/** String joining as Kotlin's string templates compile it. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Checks that each of five constructor strings is given (a data class's non-null parameters). */
    public static void requireNonNull(String first, String second, String third, String fourth, String fifth) {
        first.getClass();
        second.getClass();
        third.getClass();
        fourth.getClass();
        fifth.getClass();
    }
}
