package unnamed;

/** A hashCode step for a long field and a toString step that data classes share. */
public final class Outlines {

    private Outlines() {
    }

    /** One hashCode step: adds the long's hash to the running hash and multiplies. */
    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /** Appends a field's label and long value, then the next field's label. */
    public static void appendLong(StringBuilder builder, String label, long value, String next) {
        builder.append(label);
        builder.append(value);
        builder.append(next);
    }
}
