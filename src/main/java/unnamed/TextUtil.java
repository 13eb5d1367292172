package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's kotlin.text functions on char sequences, under the names the compiled code calls. */
public final class TextUtil {

    private TextUtil() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The first char; throws NoSuchElementException on empty text. */
    public static char first(CharSequence text) {
        return StringsKt.first(text);
    }

    /** The last char; throws NoSuchElementException on empty text. */
    public static char last(CharSequence text) {
        return StringsKt.last(text);
    }

    /** The prefix followed by the number, as a string template builds it. */
    public static String appendLong(long value, String prefix) {
        return prefix + value;
    }
}
