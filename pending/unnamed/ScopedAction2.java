/*
 * A deferred render step that captures everything CountryLanguageFactory.render needs except the
 * composer, and replays that call on each invoke.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;

public final class ScopedAction2 implements SuspendFunction2 {
    public final NavController navController;

    public final ChannelSource source;

    public final int flags;

    public final Supplier2 supplier;

    public final String route;

    public final boolean inclusive;
    public final long timeoutMs;

    public final NavBackStackEntry entry;

    public ScopedAction2(NavController navController, NavBackStackEntry entry, long timeoutMs, String route, boolean inclusive, ChannelSource source, Supplier2 supplier, int flags) {
        this.navController = navController;
        this.entry = entry;
        this.timeoutMs = timeoutMs;
        this.route = route;
        this.inclusive = inclusive;
        this.source = source;
        this.supplier = supplier;
        this.flags = flags;
    }

    /**
     * The stored flags are ORed with 1 before updateChangedFlags, so bit 0 is always set; for
     * flags 6 the value passed in is 7. The second argument is ignored, and the shared unit value
     * is returned.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        CountryLanguageFactory.render(this.navController, this.entry, this.timeoutMs, this.route, this.inclusive, this.source, this.supplier, (Composer) composer, Assertions.updateChangedFlags(this.flags | 1));
        return UnitValue.INSTANCE;
    }
}
