/*
 * Lock-guarded holder of a HostAddress with a reference count and state flags. The value is handed
 * out only when it is ready, not closed and no references remain. Both shown methods read and
 * write the fields only inside the lock object.
 */
package unnamed;

public final class ReferenceCounter {

    public boolean cancelled;

    public boolean released;
    public boolean ready;

    public final Object lock;
    public int refCount;
    public boolean closed;

    public HostAddress value;

    public ReferenceCounter() {
        this.lock = new Object();
    }

    public final void release() {
        synchronized (this.lock) {
            int count = this.refCount;
            // The count never drops below zero; releasing at 0 leaves it at 0.
            if (count > 0) {
                count--;
                this.refCount = count;
            }
        }
    }

    public final HostAddress getIfReady() {
        synchronized (lock) {
            HostAddress value = null;
            // For example, ready with refCount 1 returns null until a release brings the count to
            // 0.
            if (!closed && ready && refCount == 0) {
                value = this.value;
            }
            return value;
        }
    }
}
