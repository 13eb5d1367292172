/*
 * Wraps a supplier and calls it at most once, caching the result for later get calls.
 * Double-checked locking on a private lock, with a volatile flag, ensures that only the first call
 * across threads reaches the delegate.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier3, Serializable {

    public final ValueSupplier3 delegate;

    /**
     * Set only after value is written under the lock; being volatile, a reader that sees true also
     * sees the value.
     */
    public transient volatile boolean initialized;

    public transient Object value;

    /**
     * Transient, so deserialization leaves it unset; readResolve replaces the decoded object so a
     * working lock exists.
     */
    public final transient Object lock = new Object();

    public MemoizingSupplier(ValueSupplier3 delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a new instance around the same delegate, so a deserialized supplier starts
     * uninitialized and calls the delegate again.
     */
    private Object readResolve() {
        return new MemoizingSupplier(this.delegate);
    }

    @Override
    public Object get() {
        if (!this.initialized) {
            Object lock = this.lock;
            synchronized (lock) {
                // Second check inside the lock: a thread that waited while another filled the
                // value falls through to return it, without calling the delegate again.
                if (!this.initialized) {
                    Object nv = this.value = this.delegate.get();
                    this.initialized = true;
                    return nv;
                }
            }
        }

        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Suppliers.memoize(");
        Object shown;
        if (this.initialized) {
            shown = "<supplier that returned " + this.value + ">";
        } else {
            shown = this.delegate;
        }

        builder.append(shown);
        builder.append(")");
        return builder.toString();
    }
}
