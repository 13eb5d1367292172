package unnamed;

/**
 * The app's singleton component (Hilt's SingletonC): one provider field per binding, each a
 * {@link ServiceFactory} with its own id, kept once through {@link Source} for singletons.
 */
public final class AppGraphImpl implements AppGraph {
}
