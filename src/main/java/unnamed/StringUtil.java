package unnamed;

/** String joining as Kotlin's string templates compile it. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
