package unnamed;

/** The first step of a generated toString: the class name, the first field and the next label. */
public final class ToStringKt {
    private ToStringKt() {
    }

    public static StringBuilder begin(long value, String prefix, String label, String next) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(label);
        builder.append(next);
        return builder;
    }
}
