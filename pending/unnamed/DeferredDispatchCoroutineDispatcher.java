/*
 * Coroutine dispatcher that forwards dispatch, yield, dispatch-needed checks and
 * limitedParallelism to one of two targets, picked on each call. While the int field u reads 1,
 * every call goes to FrameClock.UNCONFINED; any other value sends calls to the wrapped delegate.
 * The constructor starts u at 1. The static block resolves the memory offset of u once, when the
 * class loads, for the volatile reads in resolveDelegate.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeferredDispatchCoroutineDispatcher extends CoroutineDispatcher {

    public final CoroutineDispatcher delegate;
    // Accessed through Unsafe at stateOffset; the field is looked up by this name.
    public volatile int u;

    public static final long stateOffset;

    static {
        long stateOffset_;
        try {
            // Renaming u without changing this string makes the lookup throw and class
            // initialization fail.
            stateOffset_ = UnsafeAccess.UNSAFE.objectFieldOffset(DeferredDispatchCoroutineDispatcher.class.getDeclaredField("u"));
        } catch (Throwable exception) {
            // Rethrows the reflective failure without wrapping it, so it surfaces as a class
            // initialization error.
            throw sneakyThrow(exception);
        }
        stateOffset = stateOffset_;
    }

    public DeferredDispatchCoroutineDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
        u = 1;
    }

    public final CoroutineDispatcher resolveDelegate() {
        // A volatile read through the offset, so a value written to u by another thread is seen on
        // the next call.
        if (UnsafeAccess.UNSAFE.getIntVolatile(this, stateOffset) == 1) {
            return FrameClock.UNCONFINED;
        }
        return delegate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return resolveDelegate().isDispatchNeeded(context);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        resolveDelegate().dispatchYield(context, block);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        resolveDelegate().dispatch(context, block);
    }

    @Override
    public String toString() {
        // Names only the delegate, even while calls are still going to UNCONFINED.
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ")";
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        // The limited view comes from whichever target is current now; later changes to u do not
        // affect it.
        return resolveDelegate().limitedParallelism(parallelism);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
