/*
 * HashCodes and HashMixer forward to this arithmetic. Each mix adds a value's hash to acc and
 * multiplies by factor, and int overflow wraps silently. mixInt takes the value first, and the
 * other mixes take it last.
 */
package unnamed;

/**
 * The steps of a generated hashCode and toString: each mix adds a field's hash to the running
 * value and multiplies by 31.
 */
public final class HashKt {
    private HashKt() {
    }

    public static int mixInt(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    /**
     * Long.hashCode folds the high 32 bits into the low 32 with XOR.
     */
    public static int mixLong(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }

    /**
     * The value must be non-null, because its hashCode is called directly.
     */
    public static int mixString(int acc, int factor, String value) {
        return (acc + value.hashCode()) * factor;
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int hashBoolean(int acc, int factor, boolean value) {
        return mixBoolean(acc, factor, value);
    }

    public static int combine(int acc, int factor, boolean value) {
        return mixBoolean(acc, factor, value);
    }

    /**
     * Example: label "id=", value 5 and nextLabel ", " append "id=5, ".
     */
    public static void appendLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }
}
