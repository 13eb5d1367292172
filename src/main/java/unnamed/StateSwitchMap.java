/*
 * Builds a static int lookup table once, when the class initializes: slots 0 to 12 hold 1 to 13,
 * and any slot beyond them keeps 0.
 */
package unnamed;

import androidx.work.WorkInfo;
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$u77;

    static {
        // Sized by the constant count, but never below 13, so every index written below
        // fits even when the enum has fewer constants.
        int[] map = new int[Math.max(WorkInfo.State.values().length, 13)];
        try {
            // Each write stores the slot number plus one, so a lookup of slot 3 returns 4, and a
            // result of 0 marks a slot no write reached.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after all thirteen writes, so readers see the finished table.
        $SwitchMap$unnamed$u77 = map;
    }
}
