/*
 * Produces a value picked by the kind byte on each invoke. Kind 0 resolves DefaultKey.INSTANCE
 * through the StateSource, ordered by Comparators.BY_NAME. Every other kind casts the object that
 * the source's provider yields to ValueBox and returns its values collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSupplier implements Supplier2 {
    public final byte kind;
    public final StateSource source;

    public CollectionSupplier(final StateSource stateSource, final byte kind) {
        this.kind = kind;
        this.source = stateSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final ProviderRoot rootLocationProvider = this.source.root;
                final CollectionProvider deviceProvider = this.source.provider;
                // Each getClass call throws NullPointerException when its receiver is null, so a
                // missing root, provider or collection fails here.
                rootLocationProvider.getClass();
                deviceProvider.getClass();
                Collection collection = ((ValueBox) (ItemIterator) deviceProvider.get()).getValues();
                collection.getClass();
                return collection;
            }
            case 0: {
                final DefaultKey k = DefaultKey.INSTANCE;
                Platform.INSTANCE.getClass();
                return this.source.resolve(k, Comparators.BY_NAME);
            }
        }
    }
}
