package unnamed;

/** String joins that the compiler turned into calls. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** prefix followed by number, e.g. ", signal 11". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
