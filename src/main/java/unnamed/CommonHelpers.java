package unnamed;

/** String-building helpers the code calls under this name. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** A builder holding prefix, value and suffix, to which the caller appends the rest. */
    public static StringBuilder builderOf(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** prefix, then value, then suffix. */
    public static String wrapValue(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
