/*
 * A no-argument supplier over a LazyHolder2. kind 0 returns a new SupplierAdapter around the
 * holder; any other kind resolves the holder's value on each call and wraps it with
 * ResultMapper2.wrap.
 */
package unnamed;

public final class LazyProvider implements Supplier2 {
    public final byte kind;
    public final LazyHolder2 source;

    public LazyProvider(LazyHolder2 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        LazyHolder2 holder = this.source;
        switch (this.kind) {
            case 0:
                return new SupplierAdapter(holder);
            default:
                return ResultMapper2.wrap(holder, holder.resolveValue());
        }
    }
}
