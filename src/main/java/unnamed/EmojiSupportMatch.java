/*
 * Wraps an int mode and names it: 0, 1 and 2 map to Default, None and All, and equality and hash
 * depend only on the int.
 */
package unnamed;

public final class EmojiSupportMatch {
    public final int value;

    public EmojiSupportMatch(int i) {
        this.value = i;
    }

    public static String asString(int i) {
        if (i == 0) {
            return "EmojiSupportMatch.Default";
        }
        if (i == 1) {
            return "EmojiSupportMatch.None";
        }
        if (i == 2) {
            return "EmojiSupportMatch.All";
        }
        // Any other int, such as 5 or -1, is formatted as an Invalid text by concatInt instead of
        // throwing.
        return StringHelpers.concatInt(i, "Invalid(value=", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EmojiSupportMatch) {
            int other = ((EmojiSupportMatch) obj).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return asString(this.value);
    }
}
