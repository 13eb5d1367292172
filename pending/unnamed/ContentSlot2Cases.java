package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.State;
import kotlin.Unit;

/**
 * ContentSlot2's series browse (every mode but 0: a DispatchingLambda and a ClickHandler handed to SlotsContent),
 * split off from it with its lines kept: ClickHandler is lost, DispatchingLambda kind 8 waits in
 * DispatchingLambdaCases and SlotsContent's series form is not built.
 */
public final class ContentSlot2Cases implements a63 {
    public final byte mode;
    public final NavHostController key;
    public final PlayerState scope;
    public final State leading;
    public final State trailing;
    public final RouteRestorer content;
    public final SuspendFunction3 onAction;

    public ContentSlot2Cases(NavHostController key, PlayerState playerState, State leading, State trailing, RouteRestorer routeRestorer, SuspendFunction3 onAction, byte mode) {
        this.mode = mode;
        this.key = key;
        this.scope = playerState;
        this.leading = leading;
        this.trailing = trailing;
        this.content = routeRestorer;
        this.onAction = onAction;
    }

    @Override
    public final Object D(Object obj, Object obj2, Object obj3, Object obj4) {
        byte mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        Object marker = ComposerConstants.EMPTY;
        PlayerState playerState = this.scope;
        switch(mode) {
            default:
                AnimatedContentScope scope2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int flags2 = ((Integer) obj4).intValue();
                NavHostController key2 = this.key;
                // Same rule as mode 0: both checks always run, and the stored value is rebuilt
                // only on change or on the EMPTY marker.
                boolean changed3 = composer2.h(key2) | composer2.f(playerState);
                Object remembered3 = composer2.Q();
                if (changed3 || remembered3 == marker) {
                    remembered3 = new DispatchingLambda(key2, playerState, (byte) 8);
                    composer2.l0(remembered3);
                }
                SuspendFunction3 suspendFunction3 = (SuspendFunction3) remembered3;
                boolean changed4 = composer2.h(key2) | composer2.f(playerState);
                Object remembered4 = composer2.Q();
                if (changed4 || remembered4 == marker) {
                    remembered4 = new ClickHandler(key2, playerState);
                    composer2.l0(remembered4);
                }
                DisplayCallback dispatchingLambda2 = ObjectsUtil.composableLambda(847146505, new SlotsContent(suspendFunction3, (b63) remembered4, key2, backStackEntry2, this.onAction, this.content), composer2);
                ComposeUtilKt.AnimatedVisibilityRow(this.key, this.leading, this.trailing, backStackEntry2, this.content, dispatchingLambda2, composer2, 196608 | (flags2 << 6 & 7168));
                break;
        }
        return unitValue;
    }
}
