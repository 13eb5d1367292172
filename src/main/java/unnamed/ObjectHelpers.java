package unnamed;

/** A hashCode step and the start of a toString that data classes share. */
public final class ObjectHelpers {

    private ObjectHelpers() {
    }

    /** One hashCode step for an int field: adds the value to the running hash and multiplies. */
    public static int mixHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /** The start of a toString with two int fields, left open for more. */
    public static StringBuilder startBuilder(String prefix, int first, String second, int secondValue, String after) {
        return new StringBuilder(prefix).append(first).append(second).append(secondValue).append(after);
    }
}
