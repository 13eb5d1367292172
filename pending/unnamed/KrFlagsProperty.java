/*
 * Reflective property reference for the integer flags field of KrFlags: the shared instance reads
 * the field as a boxed value and writes it from any Number through intValue.
 */
package unnamed;

public final class KrFlagsProperty extends PropertyReference {
    public static final KrFlagsProperty flagsProperty = new KrFlagsProperty(KrFlags.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final void set(Object obj, Object obj2) {
        KrFlags krFlags = (KrFlags) obj;
        krFlags.flags = ((Number) obj2).intValue();
    }

    @Override
    public final Object get(Object obj) {
        return ((KrFlags) obj).flags;
    }

    public KrFlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
