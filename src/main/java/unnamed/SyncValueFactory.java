package unnamed;

import kotlin.jvm.functions.Function0;

/** A value one import reads from its {@link CatalogSync} when first asked; kind 20: the bundled genre index. */
public final class SyncValueFactory implements Function0 {
    public final CatalogSync sync;
    public final byte kind;

    public SyncValueFactory(CatalogSync sync, byte kind) {
        this.sync = sync;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return sync.genres.getValue();
    }
}
