package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import java.util.Locale;
import java.util.Objects;

/**
 * Small helpers that compiled data classes and composables share: hashCode steps, the pieces of a
 * toString, locale-fixed lowercasing, string joins, and a string resource read inside its own
 * replace group.
 */
public final class CaseUtils {

    private CaseUtils() {
    }

    /** One hashCode step for an int field: adds the value to the running hash and multiplies. */
    public static int combine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combine(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int mixString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int hashStep(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** The start of a toString: {@code a + b + c + d + e}, left open for more. */
    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinWith(String a, String separator, String b) {
        return a + separator + b;
    }

    /** Appends two more values of a toString, each followed by the name of the next field. */
    public static void appendPair(int first, int second, String afterFirst, String afterSecond, StringBuilder builder) {
        builder.append(first);
        builder.append(afterFirst);
        builder.append(second);
        builder.append(afterSecond);
    }

    /** The end of a toString: the last value and the closing text. */
    public static String finish(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendClosing(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendIntAndEnd(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String formatWithPrefix(long value, String prefix, String end) {
        return prefix + value + end;
    }

    public static StringBuilder buildLogPrefix(long value, String prefix, String after) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(after);
        return builder;
    }

    public static String lower(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }

    public static String lowerCase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }

    public static String toLowerCase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }

    public static String slice(int start, int end, String text) {
        return text.substring(start, end);
    }

    /** The constructor's null checks of its non-null parameters. */
    public static void requireNonNull(Object first, Object second, Object third) {
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        Objects.requireNonNull(third);
    }

    /** Reads a string resource inside a replace group of its own. */
    public static String stringInGroup(Composer composer, int key, int resId, Composer group, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, Composer.unwrap(group), 0);
        group.end(isNode);
        return text;
    }
}
