package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Kotlin's text functions ({@link StringsKt}) under their short names. {@code f0} and {@code split}
 * take the mask of defaulted arguments as their last parameter: ignoreCase and limit keep their
 * defaults. Their callers split text into words with an empty delimiter array, which stands for a
 * space.
 */
public final class k19 {

    private k19() {
    }

    /** isBlank. */
    public static boolean Q(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim. */
    public static CharSequence t0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trimStart. */
    public static CharSequence x0(CharSequence text) {
        return StringsKt.trimStart(text);
    }

    /** substringBefore, with the whole text when the delimiter is missing. */
    public static String o0(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    public static String substringBefore(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /** contains. */
    public static boolean D(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean E(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** split at any of the delimiters. */
    public static List<String> f0(CharSequence text, char[] delimiters, int defaults) {
        return split(text, delimiters, defaults);
    }

    public static List<String> split(CharSequence text, char[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters.length == 0 ? new char[]{' '} : delimiters, false, 0);
    }

    /** indexOf from a start index; ignoreCase keeps its default. */
    public static int N(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** removePrefix. */
    public static String Z(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** take: the first n characters. */
    public static String s0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
