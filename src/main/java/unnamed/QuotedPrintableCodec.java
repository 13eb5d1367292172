package unnamed;

/**
 * Message text helper: a prefix followed by a number.
 */
public final class QuotedPrintableCodec {
    private QuotedPrintableCodec() {
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
