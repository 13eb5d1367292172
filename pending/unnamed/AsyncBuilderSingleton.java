/*
 * Exposes one shared AsyncBuilderSingleton through INSTANCE, created when the class is
 * initialized.
 */
package unnamed;

public final class AsyncBuilderSingleton extends AsyncBuilder {
    public static final AsyncBuilderSingleton INSTANCE = new AsyncBuilderSingleton();
}
