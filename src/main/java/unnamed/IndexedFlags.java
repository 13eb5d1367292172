/*
 * Pairs an int index with a boolean array and stores the array reference exactly as given.
 */
package unnamed;

public final class IndexedFlags {
    public final int index;
    public final boolean[] flags;

    public IndexedFlags(int index, boolean[] flags) {
        this.index = index;
        this.flags = flags;
    }
}
