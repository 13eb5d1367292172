package unnamed;

/** The end of a toString: the last flag and the closing text. */
public final class StringBuilderTail {

    private StringBuilderTail() {
    }

    public static String appendAndBuild(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
