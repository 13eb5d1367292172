/*
 * Property reference that reads and writes the int flags field of an OwnerInfo, returning it boxed
 * as an Integer and accepting any Number on set.
 */
package unnamed;

public final class FlagsPropertyReference2 extends PropertyReference {
    public static final FlagsPropertyReference2 flagsReference = new FlagsPropertyReference2(OwnerInfo.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final void set(Object obj, Object obj2) {
        ((OwnerInfo) obj).flags = ((Number) obj2).intValue();
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((OwnerInfo) obj).flags);
    }

    public FlagsPropertyReference2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
