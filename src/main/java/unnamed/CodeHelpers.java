package unnamed;

import java.util.Objects;

/** The hashCode steps and toString start that compiled data classes share, as DiagnosticsDevice calls them. */
public final class CodeHelpers {

    private CodeHelpers() {
    }

    /** One hashCode step for an int field: adds the value to the running hash and multiplies. */
    public static int mixInt(int hash, int multiplier, int value) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** One hashCode step: adds the value's hash (0 for null) and multiplies. */
    public static int mixString(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** One hashCode step for an int field, value first: adds it to the running hash and multiplies. */
    public static int addInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** The start of a toString: the prefix, the first field's value, the next label and its int value. */
    public static StringBuilder builderWithInt(int value, String prefix, Object first, String label) {
        return new StringBuilder(prefix).append(first).append(label).append(value);
    }
}
