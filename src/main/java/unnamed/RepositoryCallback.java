package unnamed;

import kotlin.Unit;

/**
 * The film repository's cache-drop listeners: kind 0 hears the film import gate's events
 * ({@link GateEvent}), kind 1 the invalidation bus's reset. Either drops every cached film
 * snapshot, as the series repository's listeners in the same places do.
 */
public final class RepositoryCallback implements Invokable, Supplier2 {
    public final VodRepository repository;
    public final int kind;

    public RepositoryCallback(VodRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        repository.invalidateCache();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        repository.invalidateCache();
        return Unit.INSTANCE;
    }
}
