package unnamed;

// Ordinal lookup table for switches over ReasonCode.
public abstract class ReasonSwitchMap {
    public static final int[] $SwitchMap$unnamed$ReasonCode;

    static {
        // Sized to every ReasonCode constant so any ordinal can index it. Unmapped slots stay 0
        // and fall to the switch default.
        int[] map = new int[ReasonCode.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
        // initialization.
        try {
            ReasonEntry entry = ReasonCode.ENTRY;
            map[13] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ReasonEntry entry = ReasonCode.ENTRY;
            map[12] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ReasonCode = map;
    }
}
