/*
 * Reflection-style accessor that reads and writes the integer flags held in the extension record
 * of a JvmProperty. Both get and set look that record up through JvmPropertyExtensions.
 */
package unnamed;

public final class JvmFlagsAccessor extends MutablePropertyAccessor {

    public static final JvmFlagsAccessor INSTANCE;

    @Override
    public final void set(Object obj, Object value) {
        JvmProperty p = (JvmProperty) obj;
        // value must be a Number, otherwise the cast throws ClassCastException; a Long is narrowed
        // by intValue to its low 32 bits.
        int i = ((Number) value).intValue();
        TypeProvider[] map = JvmPropertyFlags.properties;
        PropertyFieldSpec attributes = JvmPropertyExtensions.extensionOf(p);
        attributes.flags = i;
    }

    @Override
    public final Object get(Object obj) {
        JvmProperty p = (JvmProperty) obj;
        TypeProvider[] map = JvmPropertyFlags.properties;
        PropertyFieldSpec attributes = JvmPropertyExtensions.extensionOf(p);
        return attributes.flags;
    }

    static {
        // The single shared instance, built with JvmPropertyFlags as owner, the name jvmFlags, a
        // getter signature taking a KmProperty and returning int, and flags 1.
        JvmFlagsAccessor jvmFlagsAccessor = new JvmFlagsAccessor(JvmPropertyFlags.class, "jvmFlags",
                "getJvmFlags(Lkotlin/metadata/KmProperty;)I", 1);
        INSTANCE = jvmFlagsAccessor;
    }

    public JvmFlagsAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
