package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.Call;

/**
 * Cancels the attached call once cancelled, whether the call is attached before or after.
 */
public final class CancelToken {
    public Call handle;

    public boolean cancelled;

    public final Object lock = new Object();

    /** Where a cancelled call is closed (its socket close may block), or null for the cancelling thread. */
    public final CoroutineDispatcher io;

    public CancelToken() {
        this(null);
    }

    public CancelToken(CoroutineDispatcher io) {
        this.io = io;
    }

    public final void attach(final Call call) {
        call.getClass();
        final boolean cancelled;
        // The call is stored and the flag read under one lock, so a concurrent cancel is seen by
        // exactly one side and the call is cancelled once.
        synchronized (this.lock) {
            this.handle = call;
            cancelled = this.cancelled;
        }
        if (cancelled) {
            // Called outside the lock, so Call.cancel never runs while holding it.
            call.cancel();
        }
    }

    public final void cancel() {
        final Call handle;
        synchronized (this.lock) {
            // Stays true; a later attach cancels its call at once.
            this.cancelled = true;
            handle = this.handle;
        }
        if (handle != null) {
            cancelCall(handle);
        }
    }

    public final boolean isCancelled() {
        final boolean cancelled;
        synchronized (this.lock) {
            cancelled = this.cancelled;
        }
        return cancelled;
    }

    private void cancelCall(Call call) {
        if (io == null) {
            call.cancel();
        } else {
            io.dispatch(EmptyCoroutineContext.INSTANCE, call::cancel);
        }
    }
}
