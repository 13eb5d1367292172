/*
 * Holds a start and an end index with a Supplier2 source; nothing checks that start comes before
 * end.
 */
package unnamed;

public final class IndexedRange {
    public final int start;
    public final int end;
    public final Supplier2 source;

    public IndexedRange(int start, int end, Supplier2 source) {
        this.start = start;
        this.end = end;
        this.source = source;
    }
}
