package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

/**
 * The player screen's panel collapse (kind 0 given to the error panel, kind 1 to the track panel): the panel closes
 * and focus goes back to the screen (MiscUtilKt.resetAndLaunch, its captures in their order).
 */
public final class CollapseAction implements Supplier2, SuspendFunction2 {
    public final CoroutineScope scope;
    public final MutableState expanded;
    public final PlayerStatus status;
    public final Deferred2 first;
    public final Deferred2 second;
    public final byte kind;

    public CollapseAction(CoroutineScope scope, MutableState expanded, PlayerStatus status, Deferred2 first,
            Deferred2 second, byte kind) {
        this.scope = scope;
        this.expanded = expanded;
        this.status = status;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MiscUtilKt.resetAndLaunch(scope, expanded, status, first, second);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke();
    }
}
