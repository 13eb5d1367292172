package unnamed;

/**
 * Builds the dotted keys of a flat property map: a list under "prefix" is stored as
 * "prefix.size" and "prefix.0" up to "prefix.(size-1)".
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** Joins a property path and one more segment with a dot ("a.b", "size" gives "a.b.size"). */
    public static String dotJoin(String path, String segment) {
        return path + "." + segment;
    }
}
