package unnamed;

/**
 * The singleton component's switching provider (Dagger's SwitchingProvider): get() builds the
 * binding numbered id from the registry's other providers.
 */
public final class ServiceFactory implements LazyService<Object> {
    public final AppGraphImpl registry;
    public final int id;

    public ServiceFactory(AppGraphImpl registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            default:
                throw new AssertionError(id);
        }
    }
}
