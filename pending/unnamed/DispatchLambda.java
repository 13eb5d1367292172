/*
 * Packs the arguments of one of three composable calls into a single two-argument function object,
 * and replays that call when it is invoked with a composer and an integer. Each constructor puts
 * its arguments into the shared generic fields and records which call they belong to in kind.
 * invoke switches on kind, casts the fields back to the types that constructor took, and forwards
 * them together with the composer. Every branch returns the unit instance.
 */
package unnamed;

import java.time.Clock;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class DispatchLambda implements SuspendFunction2 {
    /**
     * Selects the branch in invoke: 0 for the film page, 1 for the pairing screen, and 2 (or any
     * other value) for the toggle switch.
     */
    public final byte kind;
    public final Object firstArg;
    public final Supplier2 onStart;
    public final Supplier2 onEnd;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean enabled;
    public final Object fourthArg;
    /**
     * For kinds 0 and 2 this holds the caller's flags, which are passed on with bit 0 set. For
     * kind 1 it holds the dp argument, which is passed on as a plain argument.
     */
    public final int flags;


    /**
     * Toggle-switch form, kind 2. interactionSource and modifier go into onStart and onEnd, and
     * invoke hands them back in that same order.
     */
    public DispatchLambda(boolean enabled, Flow enabledState, Invokable onCheckedChange, Supplier2 interactionSource, Supplier2 modifier, Supplier2 style, DisplayCallback colors, int flags) {
        this.kind = (byte) 2;
        this.enabled = enabled;
        this.firstArg = enabledState;
        this.thirdArg = onCheckedChange;
        this.onStart = interactionSource;
        this.onEnd = modifier;
        this.secondArg = style;
        this.fourthArg = colors;
        this.flags = flags;
    }

    /**
     * Pairing-screen form, kind 1. easing is stored in enabled, dp in flags and gp in onEnd, so
     * for this kind those fields do not hold what their names say.
     */
    public DispatchLambda(PairingState toState, List colors, Clock labels, Supplier2 modifier, Combinable animationSpec, boolean easing, int dp, Supplier2 gp, int flags) {
        this.kind = (byte) 1;
        this.firstArg = toState;
        this.secondArg = colors;
        this.thirdArg = labels;
        this.onStart = modifier;
        this.fourthArg = animationSpec;
        this.enabled = easing;
        this.flags = dp;
        this.onEnd = gp;
    }

    /**
     * Film-page form, kind 0. The color argument is stored in enabled, and fontScale in onEnd.
     */
    public DispatchLambda(FilmPageContent state, Supplier2 modifier, Supplier2 fontScale, Supplier2 contentColor, Options shape, boolean color, Metadata2 gp, int flags) {
        this.kind = (byte) 0;
        this.firstArg = state;
        this.onStart = modifier;
        this.onEnd = fontScale;
        this.secondArg = contentColor;
        this.thirdArg = shape;
        this.enabled = color;
        this.fourthArg = gp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        byte b = this.kind;
        int dp = this.flags;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        Object thirdArg = this.thirdArg;
        Object fourthArg = this.fourthArg;
        switch (b) {
            case 0: {
                FilmPageContent filmPageContent2 = (FilmPageContent) firstArg;
                Supplier2 onMore2 = (Supplier2) secondArg;
                Options shape = (Options) thirdArg;
                Metadata2 periods = (Metadata2) fourthArg;
                // obj is the composer. obj1 is only checked, on the next line, to be a non-null
                // Integer (the cast or getClass throws otherwise); its value is not used.
                Composer rs2 = (Composer) obj;
                ((Integer) obj1).getClass();
                // The stored flags go through updateChangedFlags with bit 0 forced on. For
                // example, flags 6 becomes 7 before the call.
                int value = Assertions.updateChangedFlags(dp | 1);
                Utils.filmPage(filmPageContent2, onStart, onEnd, onMore2, shape, enabled, periods, rs2, value);
                break;
            }

            case 1: {
                PairingState code = (PairingState) firstArg;
                List items = (List) secondArg;
                Clock statuses = (Clock) thirdArg;
                Combinable discovered = (Combinable) fourthArg;
                Composer focusedIndex = (Composer) obj;
                ((Integer) obj1).getClass();
                // This branch does not derive the changed argument from the stored flags. It uses
                // the fixed value 196609 (0x30001) instead, because here flags carries dp.
                int value = Assertions.updateChangedFlags(196609);
                ResultMapper2.pairingScreen(code, items, statuses, this.onStart, discovered, this.enabled, this.flags, this.onEnd, focusedIndex, value);
                break;
            }

            // Reached for kind 2 and for any kind other than 0 or 1.
            default: {
                Flow enabledState = (Flow) firstArg;
                Invokable onCheckedChange3 = (Invokable) thirdArg;
                Supplier2 style = (Supplier2) secondArg;
                DisplayCallback colors = (DisplayCallback) fourthArg;
                Composer composer = (Composer) obj;
                ((Integer) obj1).getClass();
                int value = Assertions.updateChangedFlags(dp | 1);
                ComposeUtilKt.ToggleSwitch(enabled, enabledState, onCheckedChange3, onStart, onEnd, style, colors, composer, value);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
