package unnamed;

public final class ProgressGuard {
    public static final long inProgressOffset;
    private volatile int inProgress = 0;

    static {
        try {
            // Raw field offset of inProgress for Unsafe access; renaming the field makes class
            // initialization fail.
            inProgressOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ProgressGuard.class.getDeclaredField("inProgress"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void reset() {
        // A plain volatile write, visible to other threads.
        inProgress = 0;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
