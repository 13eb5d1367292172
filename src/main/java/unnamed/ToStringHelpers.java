package unnamed;

/** The end of a toString: the last flag and the closing text. */
public final class ToStringHelpers {

    private ToStringHelpers() {
    }

    public static String appendBooleanClose(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
