/*
 * Continuation that settles the race between resumption and suspension with an int decision field.
 * The field is read and swapped through Unsafe at an offset looked up once in the static
 * initializer, and resumeWith always goes through tryResume.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import sun.misc.Unsafe;

public final class DecisionContinuation extends ScopedContinuation {
    private volatile int _decision$volatile;
    public static final long decisionOffset;

    static {
        try {
            // If the field lookup fails, rethrow passes the original throwable out unchecked, so
            // class initialization fails.
            decisionOffset = UnsafeAccess.UNSAFE.objectFieldOffset(DecisionContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public DecisionContinuation(ResultSink delegate, CoroutineContext context) {
        super(delegate, context);
    }

    @Override
    public final void resumeWith(Object result) {
        this.tryResume(result);
    }

    // An undecided state (0) is marked resumed (2); a suspended state (1) dispatches the result.
    @Override
    public final void tryResume(Object result) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DecisionContinuation.decisionOffset;
            // When the decision is still 0 but another thread changes it before the
            // compare-and-swap, the swap fails and the loop reads the new state again.
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    // The result is recovered and dispatched through the intercepted delegate, and
                    // the decision field is left unchanged.
                    CursorUtils.dispatchResume(CoroutineLauncher.intercepted(delegate), CoroutineIntrinsics.recoverResult(result));
                    return;
                }
                Preconditions3.fail("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
