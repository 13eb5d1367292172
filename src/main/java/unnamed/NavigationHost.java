package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

/**
 * The result of the route-restore effect (StateMachineTask state 1; its body was lost): on leaving it runs the restore
 * task, which takes the effect's key and owner back from the route restorer unless a later effect has replaced them.
 */
public final class NavigationHost implements androidx.compose.runtime.DisposableEffectResult {
    public final DisposableEffectScope scope;
    public final Supplier2 restoreTask;
    public final MutableState content;
    public final NavController navController;
    public final Object key;

    public NavigationHost(DisposableEffectScope scope, Supplier2 restoreTask, MutableState content, NavController navController, Object key) {
        this.scope = scope;
        this.restoreTask = restoreTask;
        this.content = content;
        this.navController = navController;
        this.key = key;
    }

    @Override
    public void dispose() {
        if (this.restoreTask != null) {
            this.restoreTask.invoke();
        }
    }
}
