package unnamed;

/**
 * CompositionLocalDefaults' kind 13, split off from it: DefaultFactory's no-argument meaning has no file
 * and no other use (see the README's Left out).
 */
public final class CompositionLocalDefaultsCases implements Supplier2 {
    public final byte kind;

    public CompositionLocalDefaultsCases(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13:
                return new DefaultFactory();
            default:
                return null;
        }
    }
}
