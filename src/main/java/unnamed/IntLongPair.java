/*
 * Immutable pair of an int index and a long time.
 */
package unnamed;

public final class IntLongPair {
    public final int index;
    public final long time;

    public IntLongPair(int i, long j) {
        this.index = i;
        this.time = j;
    }
}
