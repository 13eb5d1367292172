/*
 * Adapts one LazyHolder2 as a property getter: the same object serves as both type provider and
 * caller, and invoke returns whatever its get yields.
 */
package unnamed;

public final class SupplierAdapter extends PropertyReference implements PropertyGetter {
    public final LazyHolder2 source;

    public SupplierAdapter(LazyHolder2 source) {
        this.source = source;
    }

    @Override
    public final TypeProvider getTypeProvider() {
        return source;
    }

    @Override
    public final ReflectedProperty getCaller() {
        return source;
    }

    @Override
    public final Object invoke() {
        return source.get();
    }
}
