/*
 * Runs one of two navigation actions on a controller and a route class, chosen by the kind byte,
 * and always returns the unit value, so it works as a callback with no result.
 */
package unnamed;

import androidx.navigation.NavDestination;

import kotlin.reflect.KClass;
import kotlin.Unit;

public final class DispatchAction implements Supplier2 {
    public final byte kind;
    public final NavigationController owner;
    public final KClass target;

    public DispatchAction(NavigationController navController, KClass searchRoute, byte b) {
        this.kind = b;
        this.owner = navController;
        this.target = searchRoute;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        KClass searchRoute = this.target;
        NavigationController navController = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 passes both the controller and the route to cancelNavigation.
                ComposeUtilKt.cancelNavigation(navController, searchRoute);
                return unitValue;
            default:
                // For other kinds, getClass fails fast on a null route. The stack is then popped
                // to the BackStackRoute entry only when the top back-stack entry matches the
                // route. An empty stack does nothing.
                searchRoute.getClass();
                NavDestination topKey = navController.navigator.peekKey();
                if (topKey != null) {
                    NavDestination.Companion seed = NavDestination.Companion;
                    if (Coroutines.isSameRoute(topKey, searchRoute)) {
                        navController.popBackStackTo(ReflectionHolder.instance.classOf(BackStackRoute.class), false, false);
                    }
                }
                return unitValue;
        }
    }
}
