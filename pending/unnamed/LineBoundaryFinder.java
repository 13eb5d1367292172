/*
 * Finds the text range of the line after or before an offset in getText(). It steps over newlines,
 * and a null result means there is no line in that direction.
 */
package unnamed;

public final class LineBoundaryFinder extends TextLayoutHelper {
    public static LineBoundaryFinder instance;

    /**
     * Clamps a negative offset to 0, skips newlines, then extends to the first position that
     * isLineStart accepts. Example, text ab, newline, cd: offset 2 skips to 3 and returns (3, 5).
     */
    @Override
    public final int[] getLineRangeAfter(int offset) {
        int textLength = getText().length();
        if (textLength <= 0 || offset >= textLength) {
            return null;
        }
        int i = offset;
        if (i < 0) {
            i = 0;
        }
        while (i < textLength && getText().charAt(i) == '\n' &&
            (getText().charAt(i) == '\n' || (i != 0 && getText().charAt(i - 1) != '\n'))) {
            i++;
        }
        if (i >= textLength) {
            return null;
        }
        int i2 = i + 1;
        while (i2 < textLength && !isLineStart(i2)) {
            i2++;
        }
        return getRange(i, i2);
    }

    /**
     * Clamps the offset to the length and steps back over newlines. It then moves back to the
     * character after the previous newline, or to 0. Example, same text: offset 3 returns (0, 2).
     */
    @Override
    public final int[] getLineRangeBefore(int offset) {
        int textLength = getText().length();
        if (textLength <= 0 || offset <= 0) {
            return null;
        }
        int i = offset > textLength ? textLength : offset;
        while (i > 0 && getText().charAt(i - 1) == '\n' && !isLineStart(i)) {
            i--;
        }
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        while (i2 > 0 && (getText().charAt(i2) == '\n' || (i2 != 0 && getText().charAt(i2 - 1) != '\n'))) {
            i2--;
        }
        return getRange(i2, i);
    }

    /**
     * True just past a non-newline character that is followed by a newline or the end of the text;
     * this is where each range ends.
     */
    public final boolean isLineStart(int offset) {
        return offset > 0 && getText().charAt(offset - 1) != '\n' &&
            (offset == getText().length() || getText().charAt(offset) == '\n');
    }
}
