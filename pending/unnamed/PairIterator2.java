/*
 * Iterates key/value pairs that sit side by side in a flat array.
 */
package unnamed;

public final class PairIterator2 extends ArrayIteratorBase {
    public final EntryMap map;

    public PairIterator2(EntryMap map) {
        this.map = map;
    }

    @Override
    public Object next() {
        // Starting at index 4, this yields the entry built from slots 4 and 5 and moves the index
        // to 6.
        int i = this.index;
        this.index = i + 2;
        return new MapEntry(this.map, this.array[i], this.array[i + 1]);
    }
}
