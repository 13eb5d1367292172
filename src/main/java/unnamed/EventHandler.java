package unnamed;

import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * A merged navigation destination listener. Kind 1 (ObservableHandler's effect: the route restorer and the
 * controller) runs {@link RouteRestorer#restoreBackStack} after each destination change, which clears the saved
 * stacks of the mode graphs left behind. Kind 0 (ActionDispatcher: the entry ids seen so far and the player state)
 * has no body in the first commit.
 */
public final class EventHandler implements NavController.OnDestinationChangedListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public EventHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (this.kind == 1) {
            ((RouteRestorer) this.first).restoreBackStack((NavController) this.second);
            return;
        }
        throw new IllegalStateException("EventHandler kind " + this.kind + " has no body in the first commit");
    }
}
