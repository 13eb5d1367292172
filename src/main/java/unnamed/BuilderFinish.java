package unnamed;

/** The last step of a generated toString: the last field and the closing text. */
public final class BuilderFinish {
    private BuilderFinish() {
    }

    public static String appendLast(StringBuilder builder, String label, Object value, String suffix) {
        builder.append(label);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
