/*
 * Builds a lookup table sized to ItemKind's values, with slot 4 set to 1 and every other slot left
 * at 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        int[] is = new int[ItemKind.values().length];
        try {
            is[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemKind = is;
    }
}
