/*
 * Wraps a RouteKClass delegate, overriding its simple name, qualified name, type parameters and
 * supertypes while forwarding every other query to the delegate. The two lists are built once in
 * the constructor by passing this object to the supplied providers, so they stay fixed for the
 * wrapper's life. Equality and hash depend only on the delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class MutableCollectionKClass implements RouteKClass, ClassLoaderHolder, TypeParameterHolder {
    public final RouteKClass delegate;

    public final String simpleName;

    public final List typeParameters;

    public final List supertypes;

    public MutableCollectionKClass(final RouteKClass delegate, final String simpleName, final Invokable typeParametersProvider, final Invokable supertypesProvider) {
        // Null checks on delegate and simple name happen before anything is stored.
        delegate.getClass();
        simpleName.getClass();
        this.delegate = delegate;
        this.simpleName = simpleName;
        // Fields are set before the providers run so they can read delegate and simpleName. While
        // the first provider runs, both list fields are still null. During the second, supertypes
        // is still null. Reordering these lines changes what each provider sees.
        this.typeParameters = (List)typeParametersProvider.invoke(this);
        this.supertypes = (List)supertypesProvider.invoke(this);
    }

    @Override
    public final boolean isAbstract() {
        return delegate.isAbstract();
    }

    @Override
    public final String getQualifiedName() {
        // Derived from the wrapper's own simple name, not taken from the delegate.
        return StringUtils.toQualifiedName(this.simpleName);
    }

    @Override
    public final Object getObjectInstance() {
        return this.delegate.getObjectInstance();
    }

    @Override
    public final boolean isSealed() {
        return this.delegate.isSealed();
    }

    @Override
    public final boolean isInstance(final Object o) {
        return this.delegate.isInstance(o);
    }

    @Override
    public final Collection getMembers() {
        return this.delegate.getMembers();
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        // Two wrappers with different simple names are still equal when their delegates are equal,
        // which keeps this consistent with hashCode below.
        if (o instanceof MutableCollectionKClass && ObjectsUtil.equal(this.delegate, ((MutableCollectionKClass)o).delegate)) {
            b = true;
        }
        return b;
    }

    @Override
    public final List getSupertypes() {
        return this.supertypes;
    }

    @Override
    public final List getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String getSimpleName() {
        return this.simpleName;
    }

    @Override
    public final boolean isCompanion() {
        return this.delegate.isCompanion();
    }

    @Override
    public final Collection getNestedClasses() {
        return this.delegate.getNestedClasses();
    }

    @Override
    public final Collection getSealedSubclasses() {
        return this.delegate.getSealedSubclasses();
    }

    @Override
    public final String toString() {
        return "MutableCollectionKClass(" + this.delegate + ")";
    }
}
