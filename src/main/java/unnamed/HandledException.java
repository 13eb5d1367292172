/*
 * Pairs a throwable with a handled flag, stored as a volatile int of 1 or 0. The flag's field
 * offset is found once at class load for Unsafe access.
 */
package unnamed;

public class HandledException {
    public final Throwable cause;
    // Looked up by name through its field offset
    private volatile int _handled$volatile;
    public static final long handledOffset;

    static {
        // If the field cannot be found, the throwable escapes class initialization, so the class
        // fails to load.
        try {
            handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(HandledException.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public HandledException(Throwable throwable, boolean handled) {
        this.cause = throwable;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        String s = getClass().getSimpleName();
        return s + '[' + cause + ']';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
