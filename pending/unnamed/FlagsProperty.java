/*
 * Property reference named "flags" for ExtensionRegistry2 whose getter and setter both work on the
 * receiver's version field as an int.
 */
package unnamed;

public final class FlagsProperty extends PropertyRefBase {
    public FlagsProperty(final Class clazz, final String name, final String signature, final int flags) {
        super(clazz, name, signature, flags);
    }

    /**
     * Shared instance, passing 0 as the flags argument to the base.
     */
    public static final FlagsProperty FLAGS = new FlagsProperty(ExtensionRegistry2.class, "flags", "getFlags$kotlin_metadata()I", 0);

    /**
     * The value must be a Number and is narrowed with intValue, e.g. 7L stores 7; a receiver that
     * is not an ExtensionRegistry2 throws ClassCastException.
     */
    @Override
    public final void setFlags(final Object o, final Object value) {
        ((ExtensionRegistry2)o).version = ((Number)value).intValue();
    }

    @Override
    public final Object get(final Object o) {
        // The int field is boxed to an Integer on return.
        return ((ExtensionRegistry2)o).version;
    }
}
