/*
 * Each method appends its arguments to the caller's builder in the order given and returns
 * nothing, so the caller keeps appending to the same builder.
 */
package unnamed;

/** Steps of a generated toString that append labelled fields. */
public final class BuilderAppends {
    private BuilderAppends() {
    }

    public static void appendFields(StringBuilder builder, String label, Object value, String nextLabel, Object nextValue) {
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
        builder.append(nextValue);
    }

    /**
     * The first value goes in with no label before it, and lastLabel is left at the end for
     * whatever value follows.
     */
    public static void appendBooleans(StringBuilder builder, boolean value, String nextLabel, boolean nextValue, String lastLabel) {
        builder.append(value);
        builder.append(nextLabel);
        builder.append(nextValue);
        builder.append(lastLabel);
    }
}
