/*
 * Maps TriState ordinals 0, 1 and 2 to switch labels 1, 2 and 3; the array is sized from values(),
 * so any further ordinal keeps label 0.
 */
package unnamed;

public abstract class TriStateSwitchMapping {
    // switch labels for TriState ordinals
    public static final int[] $SwitchMap$unnamed$TriState;

    static {
        int[] iArr = new int[TriState.values().length];
        try {
            // Each store is guarded on its own, so a failure on one entry does not skip the rest.
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TriState = iArr;
    }
}
