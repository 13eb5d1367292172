/*
 * Abstract coroutine dispatcher that counts its users in one long and keeps a lazily created queue
 * of c52 tasks, which j0 runs one at a time. O and y come in pairs: an unconfined use counts 2^32
 * and any other use counts 1 and sets u, and y calls shutdown once the count reaches zero or less
 * while u is set.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class si2 extends CoroutineDispatcher {
    public static final int w;
    // Unconfined users are counted in the high 32 bits
    public long t;
    public boolean u;
    public jv v;

    static {
        w = 0;
    }

    public final void J(c52 task) {
        jv queue = this.v;
        if (queue == null) {
            queue = new jv();
            this.v = queue;
        }
        queue.addLast(task);
    }

    public final void O(boolean unconfined) {
        // Example: O(false) then O(true) gives t = 4294967297; y(true) leaves 1, and a later
        // y(false) leaves 0 and calls shutdown.
        t = (unconfined ? 4294967296L : 1L) + t;
        if (!unconfined) {
            u = true;
        }
    }

    public abstract long c0();

    public final boolean j0() {
        jv queue = this.v;
        if (queue != null) {
            c52 task = (c52) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    @Override
    public final CoroutineDispatcher s(int parallelism) {
        k20.f(parallelism);
        return this;
    }

    public abstract void shutdown();

    public final void y(boolean unconfined) {
        if ((t -= unconfined ? 4294967296L : 1L) <= 0L && u) {
            shutdown();
        }
    }
}
