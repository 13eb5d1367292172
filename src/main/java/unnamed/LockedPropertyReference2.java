/*
 * Property reference to MoviesRow's isLocked. get reads the row's locked field directly, and
 * INSTANCE is the single shared reference.
 */
package unnamed;

public final class LockedPropertyReference2 extends PropertyReference {
    public static final LockedPropertyReference2 INSTANCE = new LockedPropertyReference2(MoviesRow.class, "isLocked", "isLocked()Z", 0);
    public LockedPropertyReference2(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((MoviesRow) obj).locked;
    }
}
