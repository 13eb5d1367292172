/*
 * Outline subclass that wraps one Rect2 and hands equality and hashing to it, so two keys are
 * equal exactly when their Rect2 values are equal.
 */
package unnamed;

public final class WrappingKey extends Outline {

    public final Rect2 delegate;

    public WrappingKey(Rect2 rect2) {
        this.delegate = rect2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WrappingKey) && this.delegate.equals(((WrappingKey) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final Rect2 getDelegate() {
        return this.delegate;
    }
}
