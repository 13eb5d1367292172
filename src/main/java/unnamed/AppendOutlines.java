package unnamed;

/** The toString steps that data classes share: labelled values and the closing text. */
public final class AppendOutlines {

    private AppendOutlines() {
    }

    /** Appends two labelled values of a toString. */
    public static void appendPairs(StringBuilder builder, String firstLabel, Object first, String secondLabel, Object second) {
        builder.append(firstLabel);
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
    }

    /** The end of a toString: the last value and the closing text. */
    public static String finish(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
