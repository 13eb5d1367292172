/*
 * Tracks a selectable channel's interest set as an int bit mask. The mask is updated lock-free by
 * compare-and-swap through Unsafe, at an offset found in the static initializer. Each instance
 * also owns a closed flag and a SelectionQueue, and subclasses supply the channel.
 */
package unnamed;

import java.io.Closeable;
import java.nio.channels.SelectableChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InterestedChannel implements Closeable, DisposeHandle {
    public static final long interestedOpsOffset;
    public final AtomicBoolean closed;
    public final SelectionQueue pending;
    private volatile int _interestedOps;

    static {
        try {
            interestedOpsOffset = UnsafeAccess.UNSAFE.objectFieldOffset(InterestedChannel.class.getDeclaredField("_interestedOps"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public InterestedChannel() {
        this.closed = new AtomicBoolean(false);
        this.pending = new SelectionQueue();
        this._interestedOps = 0;
    }

    public final int getInterestedOps() {
        return this._interestedOps;
    }

    public abstract SelectableChannel channel();
    public final void updateInterest(InterestMode mode, boolean value) {
        int ops = mode.flag;
        int current;
        int newValue;

        do {
            // Sets or clears mode.flag, retrying if another thread changed the mask in between:
            // current 0b0101 with flag 0b0100 and value false gives 0b0001.
            current = this._interestedOps;

            if (value != false)
                newValue = current | ops;
            else
                newValue = ~ops & current;

        } while (UnsafeAccess.UNSAFE.compareAndSwapInt(this, interestedOpsOffset, current, newValue) == false);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
