/*
 * Two-argument composable callback that shows hints on the given composer using the stored
 * enabled, reverse, animated and fraction values. Both branches of the switch make the same call,
 * so the value of kind does not change what happens.
 */
package unnamed;

import kotlin.Unit;

public final class ParamsAction implements SuspendFunction2 {
    public final byte kind;
    public final boolean enabled;
    public final boolean reverse;
    public final boolean animated;
    public final float fraction;

    public ParamsAction(boolean z, boolean z2, boolean z3, float f, int i, byte b) {
        this.kind = b;
        this.enabled = z;
        this.reverse = z2;
        this.animated = z3;
        this.fraction = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored fields are passed through unchanged, and the last argument is a mask
                // built from 1 by Assertions.toBits.
                MultiScreenComposables.showHints(this.enabled, this.reverse, this.animated, this.fraction, composer, Assertions.toBits(1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MultiScreenComposables.showHints(this.enabled, this.reverse, this.animated, this.fraction, composer2, Assertions.toBits(1));
                break;
        }
        return unitValue;
    }
}
