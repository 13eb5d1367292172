/*
 * A motion setting made of an int value and an animated flag, with two shared constants. toString
 * names a constant only when the pair equals one of them.
 */
package unnamed;

public final class TextMotion {
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);
    public final int value;
    public final boolean animated;

    public TextMotion(int value, boolean animated) {
        this.value = value;
        this.animated = animated;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMotion)) {
            return false;
        }
        TextMotion other = (TextMotion) obj;
        return this.value == other.value && this.animated == other.animated;
    }

    public final int hashCode() {
        // The flag's hash is added to 31 times the value's hash.
        return Boolean.hashCode(this.animated) + Integer.hashCode(this.value) * 31;
    }

    public final String toString() {
        // Any other pair, such as value 1 with animated false, prints "Invalid".
        return equals(STATIC) ? "TextMotion.Static" : equals(ANIMATED) ? "TextMotion.Animated" : "Invalid";
    }
}
