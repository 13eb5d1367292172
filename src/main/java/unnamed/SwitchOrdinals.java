package unnamed;

public abstract class SwitchOrdinals {
    // Maps enum ordinals to switch case labels
    public static final int[] MAP;

    static {
        int[] map = new int[StringHelpers.valuesOf(3).length];
        try {
            // Slots never assigned stay 0; only ordinal 0 maps to 1.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        MAP = map;
    }
}
