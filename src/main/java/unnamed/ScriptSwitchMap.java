/*
 * A lookup table for switching on Character.UnicodeScript. Indexed by ordinal, it holds 1 to 5 for
 * the five scripts set below and 0 for every other script. Example: the entry at HANGUL.ordinal()
 * is 4.
 */
package unnamed;

public abstract class ScriptSwitchMap {
    public static final int[] $SwitchMap$java$lang$Character$UnicodeScript;

    // Switch indices for the East Asian scripts; scripts missing at runtime are skipped.
    static {
        // The size comes from the runtime enum, so every ordinal present there is a valid index.
        int[] is = new int[Character.UnicodeScript.values().length];
        try {
            is[Character.UnicodeScript.HAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Character.UnicodeScript.HIRAGANA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Character.UnicodeScript.KATAKANA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Character.UnicodeScript.HANGUL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Character.UnicodeScript.BOPOMOFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$lang$Character$UnicodeScript = is;
    }
}
