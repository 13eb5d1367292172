package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;

/**
 * The error panel's retry (a draft, not a first-commit file, written from MiscUtilKt.WatchingStatusBar's call): the
 * details close, the panel collapses (MiscUtilKt.resetAndLaunch), and the player tries again.
 */
public final class PanelRetryAction implements Supplier2 {
    public final MutableState dialog;
    public final CoroutineScope scope;
    public final MutableState expanded;
    public final PlayerStatus status;
    public final Deferred2 info;
    public final Deferred2 screen;
    public final State onRetry;

    public PanelRetryAction(MutableState dialog, CoroutineScope scope, MutableState expanded, PlayerStatus status,
            Deferred2 info, Deferred2 screen, State onRetry) {
        this.dialog = dialog;
        this.scope = scope;
        this.expanded = expanded;
        this.status = status;
        this.info = info;
        this.screen = screen;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke() {
        dialog.setValue(null);
        MiscUtilKt.resetAndLaunch(scope, expanded, status, info, screen);
        ((Supplier2) onRetry.getValue()).invoke();
        return kotlin.Unit.INSTANCE;
    }
}
