package unnamed;

/** String building helpers. */
public final class StringJoin {
    private StringJoin() {
    }

    /** Appends text and the closing character, and returns the whole string. */
    public static String closeWith(StringBuilder builder, String text, char close) {
        builder.append(text);
        builder.append(close);
        return builder.toString();
    }
}
