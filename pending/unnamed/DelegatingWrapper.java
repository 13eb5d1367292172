/*
 * Type node whose plain queries go straight to whatever getDelegate() returns at call time, so a
 * subclass only has to supply the delegate. Both substitution entry points route through
 * wrapInDelegate, which ignores the substitutor and hands the current delegate to createWrapper,
 * so their results depend on createWrapper.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import java.util.List;

/**
 * Forwards every type query to getDelegate(). Subclasses supply the delegate and may replace
 * createWrapper.
 */
public abstract class DelegatingWrapper extends TypeBase {
    /**
     * The default produces a TypeWrapper; overriding this changes what getTypeBounds and
     * getTypeProjection return.
     */
    public DelegatingWrapper createWrapper(TypeBase delegate) {
        return new TypeWrapper(delegate);
    }

    @Override
    public final Annotations getTypeAnnotations() {
        return this.getDelegate().getTypeAnnotations();
    }

    @Override
    public final List getSupertypes() {
        return this.getDelegate().getSupertypes();
    }

    @Override
    public SupertypeDefaults getSupertypeDefaults() {
        return this.getDelegate().getSupertypeDefaults();
    }

    @Override
    public final TypeConstructor getNestedTypes() {
        return this.getDelegate().getNestedTypes();
    }

    @Override
    public boolean isNullable() {
        return this.getDelegate().isNullable();
    }

    /**
     * The substitutor is passed on but not read; the result is a new wrapper around the delegate,
     * not the delegate itself.
     */
    @Override
    public TypeBounds getTypeBounds(Substitutor substitutor) {
        return this.wrapInDelegate(substitutor);
    }

    @Override
    public TypeProjection getTypeProjection(Substitutor substitutor) {
        return this.wrapInDelegate(substitutor);
    }

    /**
     * Called afresh by every method here and never cached in this class, so each query sees the
     * delegate current at that moment.
     */
    public abstract TypeBase getDelegate();

    /**
     * Each call creates a new wrapper around the current delegate and throws if the delegate is
     * null.
     */
    public TypeBase wrapInDelegate(Substitutor substitutor) {
        TypeBase delegate = this.getDelegate();
        delegate.getClass();
        return this.createWrapper(delegate);
    }
}
