package unnamed;

/**
 * A value provider that returns a lazily computed value.
 */
public final class LazyValueProvider implements ValueProvider2 {
    /**
     * The context passed to resolve is ignored; every call returns this holder's value.
     */
    public final LazyHolder lazy;

    public LazyValueProvider(Supplier2 supplier) {
        lazy = new LazyHolder(supplier);
    }

    @Override
    public final Object resolve(LocalValueMap ctx) {
        return lazy.getValue();
    }
}
