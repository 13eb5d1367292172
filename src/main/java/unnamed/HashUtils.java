package unnamed;

import androidx.room.util.StringUtil;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The small helpers that compiled data classes share: one step of a 31-multiplier hashCode, the
 * pieces of a toString, case mapping, and SQL placeholder lists.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combine(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combineString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combineStringHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combineObject(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int hashString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int mix(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int mixString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int hashWithString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int addString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int addStringHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int hashCombineRef(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combine(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineLongHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int hashWithLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int addLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int addLongHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int mix(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int addInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int addIntHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int combine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashWithInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashCombineInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static String toLowerCase(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String lowercase(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String lowerCase(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String lowercaseWith(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String transformCase(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String languageKey(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String toUpperCase(Locale unused, String text, Locale locale) {
        return text.toUpperCase(locale);
    }

    public static String concat(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }

    public static String concatFields(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }

    public static String concatParts(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }

    public static String format(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }

    public static String join(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }

    public static StringBuilder buildPrefix(String a, int first, String b, int second, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }

    public static StringBuilder startBuilder(String a, int first, String b, int second, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }

    public static StringBuilder startWithInts(String a, int first, String b, int second, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }

    public static StringBuilder startWithTwoInts(String a, int first, String b, int second, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }

    public static void appendCounts(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendInts(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendIntsWithLabels(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendPair(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendSuffix(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendLong(StringBuilder builder, String a, long value, String b) {
        builder.append(a).append(value).append(b);
    }

    public static void appendLongBetween(StringBuilder builder, String a, long value, String b) {
        builder.append(a).append(value).append(b);
    }

    public static void appendLongField(StringBuilder builder, String a, long value, String b) {
        builder.append(a).append(value).append(b);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendIntAndClose(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndClose(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishWithInt(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAll(long value, String a, String b, String c) {
        return a + b + c + value;
    }

    public static StringBuilder newBuilder(long value, String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).append(value);
    }

    public static StringBuilder startBuilder(long value, String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).append(value);
    }

    public static StringBuilder startBuilder(long value, String a, String b) {
        return new StringBuilder(a).append(value).append(b);
    }

    public static StringBuilder startWithLong(long value, String a, String b) {
        return new StringBuilder(a).append(value).append(b);
    }

    public static String concatLong(long value, String a, String b) {
        return a + value + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatMessage(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The text between a prefix and a closing character. */
    public static String wrap(char close, String prefix, String text) {
        return prefix + text + close;
    }

    public static String quote(char close, String prefix, String text) {
        return prefix + text + close;
    }

    public static void requireNonNullStrings(String a, String b, String c) {
        Objects.requireNonNull(a);
        Objects.requireNonNull(b);
        Objects.requireNonNull(c);
    }

    /** One "?" per item, then the three pieces of SQL; gives the number of placeholders. */
    public static int appendPlaceholders(List items, StringBuilder builder, String a, String b, String c) {
        int count = items.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(a).append(b).append(c);
        return count;
    }

    public static int appendWithParam(List items, StringBuilder builder, String a, String b, String c) {
        return appendPlaceholders(items, builder, a, b, c);
    }

    public static int appendInClause(List items, StringBuilder builder, String a, String b, String c) {
        return appendPlaceholders(items, builder, a, b, c);
    }

    /** Size of a length-delimited field: the length's varint, the bytes, the tag, plus the running total. */
    public static int lengthDelimitedSize(int length, int size, int tagSize, int total) {
        int varint;
        if ((length & -128) == 0) {
            varint = 1;
        } else if ((length & -16384) == 0) {
            varint = 2;
        } else if ((length & -2097152) == 0) {
            varint = 3;
        } else if ((length & -268435456) == 0) {
            varint = 4;
        } else {
            varint = 5;
        }
        return varint + size + tagSize + total;
    }

    /**
     * The remember block of {@code remember { mutableIntStateOf(initial) }}: a new int state, stored in the composer's
     * current slot (callers reach it only when the slot is empty or invalidated).
     */
    public static Counter rememberCounter(int initial, Composer composer) {
        Counter counter = new Counter(initial);
        composer.updateRememberedValue(counter);
        return counter;
    }

    /** Adds delta to an int state, as Kotlin's {@code state.intValue += delta} compiles. */
    public static void increment(Counter counter, int delta) {
        counter.setIntValue(counter.getIntValue() + delta);
    }

    /** Reads a string resource inside a replace group of its own ({@link CaseUtils#stringInGroup}). */
    public static String stringInGroup(Composer composer, int key, int resId, Composer group, boolean isNode) {
        return CaseUtils.stringInGroup(composer, key, resId, group, isNode);
    }

    /** A string resource read inside its own replace group (the compiled composables' outlined form). */
    public static String groupedString(Composer composer, int key, int id, Composer current, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = ResourcesKt.stringResource(id, current);
        composer.endGroup(isNode);
        return text;
    }
}
