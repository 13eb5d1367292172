/*
 * Type wrapper whose real type is computed on first use from factory, through a LazyValue bound to
 * the storage manager. Every query delegates to the resolved type. substitute does not resolve
 * anything: it returns a new lazy wrapper whose factory applies the substitution later.
 * unwrapFully follows chains of lazy wrappers down to a concrete SimpleType.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import java.util.List;

public final class LazyTypeWrapper extends TypeWrapper {
    public final LazyValue lazyDelegate;
    public final StorageManager source;
    public final Supplier2 factory;

    public LazyTypeWrapper(StorageManager source, Supplier2 factory) {
        this.source = source;
        this.factory = factory;
        this.lazyDelegate = new LazyValue(source, factory);
    }

    @Override
    public final ConstructorInfo getConstructorInfo() {
        return resolve().getConstructorInfo();
    }

    @Override
    public final List getParameters() {
        return resolve().getParameters();
    }

    @Override
    public final TypeList getSupertypes() {
        return resolve().getSupertypes();
    }

    @Override
    public final TypeConstructor getVisibility() {
        return resolve().getVisibility();
    }

    @Override
    public final boolean isNullable() {
        return resolve().isNullable();
    }

    @Override
    public final TypeWrapper substitute(Substitution substitution) {
        SubstitutionTask refined = new SubstitutionTask(substitution, this, (byte) 5);
        // The new wrapper shares source, so it is evaluated under the same storage manager, and
        // this wrapper stays unresolved.
        return new LazyTypeWrapper(source, refined);
    }

    @Override
    public final SimpleType unwrapFully() {
        TypeWrapper wrapped = resolve();
        // A loop is needed because a factory may itself produce another lazy wrapper. Each resolve
        // may trigger a computation.
        while (wrapped instanceof LazyTypeWrapper) {
            TypeWrapper inner = ((LazyTypeWrapper) wrapped).resolve();
            wrapped = inner;
        }
        wrapped.getClass();
        // getClass throws on a null result, and the cast throws ClassCastException if the
        // innermost type is not a SimpleType.
        return (SimpleType) wrapped;
    }

    public final TypeWrapper resolve() {
        return (TypeWrapper) lazyDelegate.get();
    }

    @Override
    public final String toString() {
        LazyValueImpl lazy = lazyDelegate;
        // Does not force computation: while the value is not yet computed, or is being computed, a
        // placeholder is returned, so printing the wrapper during its own computation does not
        // start a second one.
        return (lazy.state == LazyStatus.NOT_COMPUTED || lazy.state == LazyStatus.COMPUTING) ? "<Not computed yet>" : resolve().toString();
    }
}
