/*
 * Forwards hashCode steps to HashKt, where each step adds a field's hash to the running value and
 * multiplies by the factor; addHash does the same arithmetic itself.
 */
package unnamed;

/** Steps of a generated hashCode; see {@link HashKt}. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int acc, int factor, String value) {
        return HashKt.mixString(acc, factor, value);
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return HashKt.mixBoolean(acc, factor, value);
    }

    public static int addBooleanHash(int acc, int factor, boolean value) {
        return HashKt.mixBoolean(acc, factor, value);
    }

    /**
     * The value must be non-null, because its hashCode is called directly.
     */
    public static int addHash(int acc, int factor, Object value) {
        return (acc + value.hashCode()) * factor;
    }
}
