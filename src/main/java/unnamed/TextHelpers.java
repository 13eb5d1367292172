package unnamed;

import kotlin.text.StringsKt;

/** Text helpers of the row classes and queries: Kotlin's trim, argument null checks, and string-builder steps. */
public final class TextHelpers {
    private TextHelpers() {
    }

    /** Kotlin's {@code CharSequence.trim()}: drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Fails with a NullPointerException when any of the values is null. */
    public static void requireAllNonNull(Object... values) {
        for (Object value : values) {
            value.getClass();
        }
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder startBuilder(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Appends the four parts in order and returns the builder's text. */
    public static String appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        appendAll(builder, first, second, third, fourth);
        return builder.toString();
    }
}
