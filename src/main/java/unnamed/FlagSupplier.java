/*
 * Supplies the current value of a FlagHolder. Every kind returns source.value, and it is read on
 * each invoke, not captured when the supplier is built.
 */
package unnamed;

public final class FlagSupplier implements Supplier2 {
    public final byte kind;
    public final FlagHolder source;

    public FlagSupplier(final FlagHolder source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.source.value;
            }
            case 1: {
                return this.source.value;
            }
            case 2: {
                return this.source.value;
            }
            default: {
                return this.source.value;
            }
        }
    }
}
