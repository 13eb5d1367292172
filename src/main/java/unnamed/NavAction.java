package unnamed;

import androidx.navigation.NavHostController;

/**
 * A page's back action (SwitchableComposable's film page, kind 2, and series page, kind 8): the navigation goes back
 * one step. Its body was lost; both kinds are written from their use as the pages' onBack.
 */
public final class NavAction implements Supplier2 {
    public final NavHostController navController;
    public final byte kind;

    public NavAction(NavHostController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.navController.popBackStack();
        return UnitValue.INSTANCE;
    }
}
