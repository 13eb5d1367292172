/*
 * Builds, once at class load, a table that maps DisplayMode ordinals 0, 1 and 2 to case numbers 1,
 * 2 and 3. Only that table is published.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup tables used by switch statements over enums.
public abstract class DisplayModeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$DisplayMode;

    static {
        int[] modeMap = new int[DisplayMode.values().length];
        try {
            // The indices are fixed, so DisplayMode needs at least three constants. An
            // out-of-range index is not a NoSuchFieldError and would escape these handlers. Slots
            // that are never assigned stay 0.
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] eventMap = new int[Lifecycle.Event.values().length];
        try {
            eventMap[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplayMode = modeMap;
    }
}
