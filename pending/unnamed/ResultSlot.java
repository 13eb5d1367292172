/*
 * Plain holder that pairs a ScopedMemoizer with an index, a slot and an owner object, plus a
 * mutable callback.
 */
package unnamed;

public final class ResultSlot {
    public DisplayCallback callback;
    public final Object owner;
    public final Object slot;
    public final ScopedMemoizer state;
    public int index;

    public ResultSlot(ScopedMemoizer scopedMemoizer, int i, Object obj, Object obj2) {
        this.state = scopedMemoizer;
        this.slot = obj;
        this.owner = obj2;
        this.index = i;
    }
}
