package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's checks on text, and the failure of a require without a message. */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return text.length() == 0;
    }

    /** A failed require: throws IllegalArgumentException("Failed requirement."). */
    public static void fail() {
        throw new IllegalArgumentException("Failed requirement.");
    }
}
