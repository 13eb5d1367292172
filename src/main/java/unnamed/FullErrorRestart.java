/*
 * Keeps the arguments of one showFullError call so the composition can run it again. invoke
 * replays them with the composer it is given.
 */
package unnamed;

/** The restart block of {@link MultiScreenComposables#showFullError}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class FullErrorRestart implements SuspendFunction2 {
    public final String name;
    public final boolean refused;
    public final Deferred2 retryFocus;
    public final Deferred2 rootFocus;
    public final Supplier2 onRetry;
    public final int changed;

    public FullErrorRestart(String name, boolean refused, Deferred2 retryFocus, Deferred2 rootFocus, Supplier2 onRetry, int changed) {
        this.name = name;
        this.refused = refused;
        this.retryFocus = retryFocus;
        this.rootFocus = rootFocus;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // ORs 1 into the saved changed flags before updateChangedFlags, as Compose restart blocks
        // do, then calls showFullError with the stored values.
        MultiScreenComposables.showFullError(name, refused, retryFocus, rootFocus, onRetry, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
