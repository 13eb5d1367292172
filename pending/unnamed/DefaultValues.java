/*
 * Shared default entries for four value kinds (int 4, an empty marker, true and 1.0), all built
 * with the same second argument, 24.
 */
package unnamed;

public abstract class DefaultValues {
    public static final DefaultEntry DEFAULT_INT = new DefaultEntry(Integer.valueOf(4), (byte) 24);
    public static final DefaultEntry DEFAULT_ANY = new DefaultEntry(EmptyMarker.INSTANCE, (byte) 24);
    public static final DefaultEntry DEFAULT_BOOLEAN = new DefaultEntry(Boolean.TRUE, (byte) 24);
    public static final DefaultEntry DEFAULT_DOUBLE = new DefaultEntry(Double.valueOf(1.0d), (byte) 24);
}
