package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavDestination;

/** The back-stack checks of the licence gate's navigation (SubscriptionStateCoroutine 0). */
public final class EntryChecks {
    private EntryChecks() {
    }

    /** Whether the entry is the unlock screen shown as the entry gate (not one the user opened to enter a licence). */
    public static boolean test(NavBackStackEntry entry) {
        return entry != null && NavDestination.Companion.hasRoute(entry.getDestination(), ReflectionHolder.factory.classOf(UnlockRoute.class))
                && ((UnlockRoute) NavBackStackEntryKt.toRoute(entry, ReflectionHolder.factory.classOf(UnlockRoute.class))).isEntryGate;
    }
}
