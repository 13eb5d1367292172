package unnamed;

import java.util.Locale;

/** String builder steps and locale-fixed lowercasing that several files share. */
public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding the prefix, the value and the text after it. */
    public static StringBuilder builderWith(int value, String prefix, String after) {
        return new StringBuilder(prefix).append(value).append(after);
    }

    /** A builder holding the prefix, the text, the label and the value, then the text after it. */
    public static StringBuilder startWithInt(int value, String prefix, String text, String label, String after) {
        return new StringBuilder(prefix).append(text).append(label).append(value).append(after);
    }

    /** Appends two labelled values of a toString. */
    public static void appendPair(StringBuilder builder, String firstLabel, Object first, String secondLabel, Object second) {
        builder.append(firstLabel);
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
    }

    public static String lowercase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }
}
