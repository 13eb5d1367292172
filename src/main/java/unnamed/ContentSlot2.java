/*
 * Each invoke unpacks the navigation scope, back stack entry, Composer and change flags, then
 * remembers two callbacks in consecutive composer slots. It wraps them, with the controller,
 * entry, action and route restorer, in a SlotsContent composable lambda and renders it through
 * AnimatedVisibilityRow. The mode only decides which pair of callbacks is built, and the result is
 * always Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function4;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.State;
import kotlin.Unit;

/**
 * A mode graph's browse destination. Mode 0 (the film browse) remembers two PlaybackEventSender callbacks, variants 2
 * and 3, and hands them to the browse (SlotsContent) inside AnimatedVisibilityRow; the series browse (any other mode)
 * remembers the series' page open (DispatchingLambda 8) and the series' open action (ClickHandler) and hands them the
 * same way.
 */
public final class ContentSlot2 implements Function4 {
    public final byte mode;
    public final NavHostController key;
    public final PlayerState scope;
    public final State leading;
    public final State trailing;
    public final RouteRestorer content;
    public final SuspendFunction3 onAction;

    public ContentSlot2(NavHostController key, PlayerState playerState, State leading, State trailing, RouteRestorer routeRestorer, SuspendFunction3 onAction, byte mode) {
        this.mode = mode;
        this.key = key;
        this.scope = playerState;
        this.leading = leading;
        this.trailing = trailing;
        this.content = routeRestorer;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        Object marker = ComposerConstants.EMPTY;
        PlayerState playerState = this.scope;
        switch(mode) {
            case 0:
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int flags = ((Integer) obj4).intValue();
                NavHostController key = this.key;
                // The callback is rebuilt only when the controller instance or player state
                // changed, or when the slot is still the empty marker. Otherwise the remembered
                // instance is reused across recompositions.
                boolean changed = composer.changedInstance(key) | composer.changed(playerState);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == marker) {
                    remembered = new PlaybackEventSender((byte) 2, playerState, key);
                    composer.updateRememberedValue(remembered);
                }
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) remembered;
                // Every rememberedValue call reads the next slot, so the two remember blocks must
                // keep the same order and count on every composition of this branch.
                boolean changed2 = composer.changedInstance(key) | composer.changed(playerState);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == marker) {
                    remembered2 = new PlaybackEventSender((byte) 3, playerState, key);
                    composer.updateRememberedValue(remembered2);
                }
                // The integer is a fixed key for this composable lambda and differs from the one
                // in the other branch, so the two browse contents are kept apart.
                DisplayCallback dispatchingLambda = ObjectsUtil.composableLambda(-1468859387, new SlotsContent(suspendFunction2, (SuspendFunction2) remembered2, key, backStackEntry, this.onAction, this.content), composer);
                // Bits 4 to 6 of the caller's flags are moved to bits 10 to 12, and bits 16 and 17
                // are set. For example, flags 112 gives (7168 & 7168) | 196608 = 203776.
                ComposeUtilKt.AnimatedVisibilityRow(this.key, this.leading, this.trailing, backStackEntry, this.content, dispatchingLambda, composer, 196608 | (flags << 6 & 7168));
                break;
            default:
                AnimatedContentScope scope2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int flags2 = ((Integer) obj4).intValue();
                NavHostController key2 = this.key;
                boolean changed3 = composer2.changedInstance(key2) | composer2.changed(playerState);
                Object remembered3 = composer2.rememberedValue();
                if (changed3 || remembered3 == marker) {
                    // The series branch remembers a DispatchingLambda (variant 8) and a
                    // ClickHandler instead, with the same change keys.
                    remembered3 = new DispatchingLambda(key2, playerState, (byte) 8);
                    composer2.updateRememberedValue(remembered3);
                }
                SuspendFunction3 suspendFunction3 = (SuspendFunction3) remembered3;
                boolean changed4 = composer2.changedInstance(key2) | composer2.changed(playerState);
                Object remembered4 = composer2.rememberedValue();
                if (changed4 || remembered4 == marker) {
                    remembered4 = new ClickHandler(key2, playerState);
                    composer2.updateRememberedValue(remembered4);
                }
                // The second remembered value is passed as a Function5 here, unlike the
                // SuspendFunction2 used in the film branch.
                DisplayCallback dispatchingLambda2 = ObjectsUtil.composableLambda(847146505, new SlotsContent(suspendFunction3, (Function5) remembered4, key2, backStackEntry2, this.onAction, this.content), composer2);
                ComposeUtilKt.AnimatedVisibilityRow(this.key, this.leading, this.trailing, backStackEntry2, this.content, dispatchingLambda2, composer2, 196608 | (flags2 << 6 & 7168));
                break;
        }
        return unitValue;
    }
}
