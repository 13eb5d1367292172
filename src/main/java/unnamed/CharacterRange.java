/*
 * Immutable iterable range of chars from start to end, where end is passed through
 * CoroutineUtils.lastElement with step 1 instead of being stored as given. Every range with start
 * greater than end equals every other such range and hashes to -1. Iteration is handed to
 * CharRangeIterator over the two bounds.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class CharacterRange implements Iterable<Character>, KMappedMarker {
    public final char start;
    public final char end;

    static {
        // Builds a reversed range from 1 to 0 once at class load and discards it.
        new CharacterRange((char) 1, (char) 0);
    }

    public CharacterRange(char start, char end) {
        this.start = start;
        this.end = (char) CoroutineUtils.lastElement(start, end, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CharacterRange) {
            // When both ranges are reversed, they are equal whatever their bounds; for example,
            // 'b'..'a' equals 'z'..'c'. Otherwise, both bounds must match.
            if (start <= end || ((CharacterRange) other).start <= ((CharacterRange) other).end)
                return start == ((CharacterRange) other).start && end == ((CharacterRange) other).end;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, 'a'..'c' hashes to 97 * 31 + 99 = 3106.
        if (start <= end) return start * 31 + end;
        return -1;
    }

    /**
     * Returns an iterator over all the characters in this range.
     */
    @Override
    public Iterator<Character> iterator() {
        return new CharRangeIterator(start, end);
    }

    @Override
    public String toString() {
        // Char plus String concatenates, so 'a'..'c' prints as a..c rather than a sum.
        return start + ".." + end;
    }
}
