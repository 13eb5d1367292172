package unnamed;

import java.util.Objects;

/** The hashCode steps and toString pieces that compiled data classes share. */
public final class DataClassHelpers {

    private DataClassHelpers() {
    }

    /** One hashCode step for an int field: adds the value to the running hash and multiplies. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int hashString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int addStringHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /** The start of a toString with two int fields, left open for more. */
    public static StringBuilder builderOfInts(String prefix, int first, String second, int secondValue, String after) {
        return new StringBuilder(prefix).append(first).append(second).append(secondValue).append(after);
    }

    /** The start of a toString: the prefix, the key, the next field's label and its long value. */
    public static StringBuilder builderOf(long value, String prefix, Object key, String label) {
        return new StringBuilder(prefix).append(key).append(label).append(value);
    }

    /** Appends a field's label and long value, then the next field's label. */
    public static void appendLong(StringBuilder builder, String label, long value, String next) {
        builder.append(label);
        builder.append(value);
        builder.append(next);
    }
}
