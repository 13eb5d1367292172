package unnamed;

import java.util.Objects;

/** A hashCode step and a one-field toString that data classes share. */
public final class CommonOutlines {

    private CommonOutlines() {
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int hashString(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static String formatLong(long value, String prefix, String end) {
        return prefix + value + end;
    }
}
