/*
 * Exposes a char array as a CharSequence whose logical length is the size field, which starts as
 * the array length; subSequence and toString build text through StringOps.substring.
 */
package unnamed;

public final class CharArrayView implements CharSequence {

    public final char[] chars;
    public int size;

    public CharArrayView(char[] chars) {
        this.chars = chars;
        this.size = chars.length;
    }

    @Override
    public final char charAt(int i) {
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.size;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // Clamps the end to size, so subSequence(2, 10) with size 5 covers indices 2 to 5.
        int min = Math.min(i2, this.size);
        return StringOps.substring(this.chars, i, min);
    }

    @Override
    public final String toString() {
        int i = this.size;
        return StringOps.substring(this.chars, 0, i);
    }
}
