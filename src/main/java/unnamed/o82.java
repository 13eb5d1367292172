package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import kotlin.reflect.KClass;

/** Navigation's back-stack-entry functions under their short names. */
public final class o82 {

    private o82() {
    }

    /** toRoute: the entry's arguments decoded as an instance of the type-safe route {@code route}. */
    public static Object A0(NavBackStackEntry entry, KClass route) {
        return NavBackStackEntryKt.toRoute(entry, route);
    }
}
