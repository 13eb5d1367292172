package unnamed;

/**
 * The app's singleton component (Hilt's SingletonC): one provider field per binding, each a
 * {@link ServiceFactory} with its own id, kept once through {@link Source} for singletons.
 */
public final class AppGraphImpl implements AppGraph {
    /** The application context the bindings are built from. */
    public final NavInflater appHost;
    /** The app's database, NorverioDatabase, built once. */
    public final LazyService databaseProvider;
    /** The catalogue refresh's scheduling (RefreshScheduler), the application's first startup dependency. */
    public final LazyService firstStartupDependencyProvider;

    public AppGraphImpl(NavInflater appHost) {
        this.appHost = appHost;
        this.databaseProvider = StringHelpers.createFlowFromUpdate(this, 0);
        this.firstStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 1);
    }
}
