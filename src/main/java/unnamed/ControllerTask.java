package unnamed;

import androidx.navigation.NavHostController;

/**
 * A navigation action over the controller, picked by kind. Kind 5 is Home's navigate action (MainScreenContent2 kind
 * 0 wraps it in NavigateAction); its body was lost with the first commit's file and no first-commit line runs it (the
 * Home content that read the local was lost too), so it has none here.
 */
public final class ControllerTask implements Supplier2 {
    public final NavHostController navController;
    public final byte kind;

    public ControllerTask(NavHostController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("ControllerTask kind " + this.kind + " has no body in the first commit");
    }
}
