package unnamed;

public final class LazyValueFactory
        implements Producer {
    public final byte type;
    public final LazyValueHolder source;

    public LazyValueFactory(LazyValueHolder holder, byte b) {
        this.type = b;
        this.source = holder;
    }

    @Override
    public final Object create() {
        byte b = this.type;
        LazyValueHolder source = this.source;
        // Type 0 wraps the whole holder in a LazyHolder; any other type wraps only its payload.
        switch (b) {
            case 0:
                return new LazyHolder(source);
            default:
                return TypeUtils.wrap(source.payload);
        }
    }
}
