/*
 * Sparse, index-addressed list over an array of 20 slots that grows on demand. size counts the
 * slots that were empty when they were set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends BaseConfig {
    public Object[] elements = new Object[20];
    public int size;

    @Override
    public int size() { return this.size; }

    @Override
    @SuppressWarnings("unchecked")
    public void set(int index, StoredValue x) {
        Object[] es = elements;
        if (es.length <= index) {
            int to = es.length;
            // The capacity doubles until it exceeds index. For example, setting index 50 on 20
            // slots grows the array to 40 and then to 80.
            do { to = to << 1; } while (to <= index);
            this.elements = Arrays.copyOf(this.elements, to);
            es = this.elements;
        }
        // Overwriting a slot that is already filled leaves size unchanged.
        if (es[index] == null) { this.size++; }
        es[index] = x;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get(int index) {
        return ArrayUtil.getOrNull(index, this.elements);
    }

    @Override
    public Iterator iterator() {
        return new ObjectArrayIterator(this);
    }

}
