/*
 * Wraps a sequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class fd1 implements r68 {
    public final AtomicReference a;

    public fd1(r68 sequence) {
        this.a = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet clears the slot atomically, so only the first iterator call, even across
        // threads, receives the sequence; every later call reaches Preconditions2.fail.
        r68 sequence = (r68) this.a.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        } else {
            Preconditions2.fail("This sequence can be consumed only once.");
            return null;
        }
    }
}
