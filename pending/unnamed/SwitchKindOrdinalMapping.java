/*
 * Maps SwitchKind ordinals to case numbers 1 to 13, in a table built once during static
 * initialisation and sized to the number of SwitchKind values. Indices that are never assigned
 * stay 0.
 */
package unnamed;

public abstract class SwitchKindOrdinalMapping {
    public static final int[] $SwitchMap$unnamed$SwitchKind;

    static {
        int[] mapping = new int[SwitchKind.values().length];
        // Each assignment has its own try that catches NoSuchFieldError, so such an error in one
        // store leaves the other stores intact.
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Index 1 is written out of order and gets case 5, while indices 2 to 4 map to 2 to 4.
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwitchKind = mapping;
    }
}
