package unnamed;

// Maps SwitchKind ordinals to switch case numbers.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$SwitchKind;

    static {
        int[] map = new int[SwitchKind.values().length];
        try {
            // Only ordinal 1 maps to case 1; other ordinals stay 0.
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwitchKind = map;
    }
}
