/*
 * Passes descriptor queries straight to a wrapped kotlinx.serialization SerialDescriptor, so a
 * subclass overrides only what it changes. Element descriptors come back wrapped through
 * ShortNamedDescriptor.of, so callers stay within ShortNamedDescriptor. Equality and hashing
 * combine the runtime class, the serial name as the subclass reports it, and the delegate.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/** A descriptor ({@link ShortNamedDescriptor}) that hands every query on to a descriptor of the library. */
public abstract class ForwardingDescriptor implements ShortNamedDescriptor {
    /**
     * The wrapped library descriptor, compared in equals and mixed into hashCode.
     */
    public final SerialDescriptor delegate;

    protected ForwardingDescriptor(SerialDescriptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getSerialName() {
        return delegate.getSerialName();
    }

    @Override
    public SerialKind getKind() {
        return delegate.getKind();
    }

    @Override
    public boolean isNullable() {
        return delegate.isNullable();
    }

    @Override
    public boolean isInline() {
        return delegate.isInline();
    }

    @Override
    public List getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public int getElementsCount() {
        return delegate.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return delegate.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return delegate.getElementIndex(name);
    }

    @Override
    public List getElementAnnotations(int index) {
        return delegate.getElementAnnotations(index);
    }

    @Override
    public ShortNamedDescriptor getElementDescriptor(int index) {
        // The child is wrapped rather than returned as is, so a walk down the element tree stays
        // within ShortNamedDescriptor.
        return ShortNamedDescriptor.of(delegate.getElementDescriptor(index));
    }

    @Override
    public boolean isElementOptional(int index) {
        return delegate.isElementOptional(index);
    }

    @Override
    public boolean equals(Object other) {
        // Both objects must share one runtime class, so different subclasses over one delegate
        // never compare equal. getSerialName() is called virtually, so a subclass that renames the
        // descriptor compares by its own name.
        return other instanceof ForwardingDescriptor && getClass() == other.getClass()
                && getSerialName().equals(((ForwardingDescriptor) other).getSerialName())
                && delegate.equals(((ForwardingDescriptor) other).delegate);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts equals compares, so equal objects hash alike.
        return 31 * getSerialName().hashCode() + delegate.hashCode();
    }

    @Override
    public String toString() {
        // The delegate's text, so different wrappers of one descriptor print the same.
        return delegate.toString();
    }
}
