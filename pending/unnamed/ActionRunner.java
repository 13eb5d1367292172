/*
 * Wraps a fixed set of navigation arguments as a two-argument composable callback. invoke checks
 * the composer and change-flag arguments, then forwards the stored values to
 * CoroutineIntrinsics.runAction and returns the unit value.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class ActionRunner implements SuspendFunction2 {
    public final NavHostController first;
    public final NavBackStackEntry second;
    public final long timeout;
    public final String label;
    public final Invokable callback;
    public final Supplier2 provider;
    public final int flags;

    public ActionRunner(NavHostController first, NavBackStackEntry second, long timeout, String label, Invokable callback,
            Supplier2 provider, int flags) {
        this.first = first;
        this.second = second;
        this.timeout = timeout;
        this.label = label;
        this.callback = callback;
        this.provider = provider;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast and getClass call make invoke throw on a non-Composer first argument or a null
        // second one; the second argument's value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags, with their lowest bit set, become the changed argument; flags 4 reach
        // updateChangedFlags as 5.
        int changed = Assertions.updateChangedFlags(this.flags | 1);
        CoroutineIntrinsics.runAction(
                this.first, this.second, this.timeout, this.label, this.callback, this.provider, composer, changed);
        return UnitValue.INSTANCE;
    }
}
