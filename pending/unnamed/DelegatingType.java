/*
 * Wraps a TypeProvider that a supplier produces and forwards every TypeProvider call, plus equals,
 * hashCode and toString, to it. Every method reaches the wrapped provider through getDelegate, so
 * callers never touch the supplier directly.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract class DelegatingType implements TypeProvider {
    public final LazyValue lazyDelegate;

    public DelegatingType(final Supplier2 delegateToFactory) {
        // Only the supplier is stored here. The provider itself comes from lazyDelegate.getValue
        // inside getDelegate.
        this.lazyDelegate = LazyFactory.create(LazyMode.PUBLICATION, delegateToFactory);
    }

    public final TypeProvider getDelegate() {
        return (TypeProvider) this.lazyDelegate.getValue();
    }

    @Override // unnamed.TypeProvider
    public final Object callWith(Map cfg) {
        // Throws NullPointerException on a null cfg before the delegate is reached.
        cfg.getClass();
        return getDelegate().callWith(cfg);
    }

    @Override // unnamed.TypeProvider
    public final boolean isSuspend() {
        return getDelegate().isSuspend();
    }

    @Override // unnamed.TypeProvider
    public final List getParameters() {
        return getDelegate().getParameters();
    }

    @Override
    public final boolean equals(Object other) {
        // Passes the delegate, not this wrapper, into the comparison, which matches hashCode
        // below, since that is also taken from the delegate.
        return Equality.nullSafeEquals(getDelegate(), other);
    }

    @Override // unnamed.TypeProvider
    public final boolean isAbstract() {
        return getDelegate().isAbstract();
    }

    @Override // unnamed.TypeProvider
    public final String getName() {
        return getDelegate().getName();
    }

    @Override
    public final int hashCode() {
        return getDelegate().hashCode();
    }

    @Override // unnamed.TypeProvider
    public final ClassMetadata getReturnType() {
        return getDelegate().getReturnType();
    }

    @Override
    public final String toString() {
        return getDelegate().toString();
    }
}
