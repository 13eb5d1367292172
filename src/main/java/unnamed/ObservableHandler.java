package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavHostController;

/**
 * A merged handler over the controller and the route restorer. Mode 0 is the Home rail's mode navigation
 * (MainScreenContent2 kind 0 provides it in ReturnFocusState): films and series open their graphs unless already
 * there; live TV and the guide are Home's own modes. Any other mode is the disposable effect that keeps the restorer
 * restoring the back stack after each destination change.
 */
public final class ObservableHandler implements Invokable {

    public final byte mode;
    public final RouteRestorer flow;
    public final NavHostController scope;

    public ObservableHandler(NavHostController scope, RouteRestorer flow, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        RouteRestorer flow = this.flow;
        NavHostController scope = this.scope;
        switch (b) {
            case 0:
                Mode navModule = (Mode) obj;
                navModule.getClass();
                int ordinal = navModule.ordinal();
                if (ordinal == 2) {
                    RouteKeys.navigateIfNeeded(scope, MoviesGraph.INSTANCE, flow);
                } else if (ordinal == 3) {
                    RouteKeys.navigateIfNeeded(scope, SeriesGraph.INSTANCE, flow);
                }
                return UnitValue.INSTANCE;
            default:
                ((DisposableEffectScope) obj).getClass();
                EventHandler listener = new EventHandler(flow, scope, (byte) 1);
                scope.addOnDestinationChangedListener(listener);
                return new EffectDisposer(scope, listener, (byte) 6);
        }
    }
}
