package unnamed;

import kotlin.Unit;

/**
 * The film repository's unblock handler on the import gate (kind 8): when an import's hold on
 * films ends, every cached film snapshot is dropped.
 */
public final class RepositoryHook implements Supplier2 {
    public final VodRepository repository;
    public final int kind;

    public RepositoryHook(VodRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        repository.invalidateCache();
        return Unit.INSTANCE;
    }
}
