/*
 * Reflective property reference for the integer flags field of HrFlags: the shared instance reads
 * the field as a boxed value and writes it from any Number through intValue.
 */
package unnamed;

public final class HrFlagsProperty extends PropertyReference {
    public static final HrFlagsProperty flagsProperty = new HrFlagsProperty(HrFlags.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final void set(Object obj, Object obj2) {
        HrFlags hrFlags = (HrFlags) obj;
        hrFlags.flags = ((Number) obj2).intValue();
    }

    @Override
    public final Object get(Object obj) {
        return ((HrFlags) obj).flags;
    }

    public HrFlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
