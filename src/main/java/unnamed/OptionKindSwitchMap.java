/*
 * Switch lookup for OptionKind: index 4 maps to case 1, every other index to 0.
 */
package unnamed;

public abstract class OptionKindSwitchMap {

    public static final int[] $SwitchMap$unnamed$OptionKind;

    static {
        int[] map = new int[OptionKind.values().length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$OptionKind = map;
    }
}
