/*
 * Exposes a LockableEntry's isLocked field as a property reference; the shared IS_LOCKED instance
 * reads it by casting the argument to LockableEntry.
 */
package unnamed;

public final class LockedPropertyReference extends PropertyReference {
    public static final LockedPropertyReference IS_LOCKED = new LockedPropertyReference(LockableEntry.class, "isLocked", "isLocked()Z", 0);

    @Override
    public final Object get(Object obj) {
        return ((LockableEntry) obj).isLocked;
    }

    public LockedPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
