/*
 * Trie keyed by the int values that a SequenceEntry yields through keyAt. insert walks one level
 * per key and creates missing child nodes on the way. The entry is stored on the node reached by
 * the last key.
 */
package unnamed;

import android.util.SparseArray;

public final class PrefixTree {
    public final SparseArray children;
    public SequenceEntry value;

    public PrefixTree(int capacity) {
        children = new SparseArray(capacity);
    }

    /**
     * Example: with keys [4, 7], insert(e, 0, 1) creates child 4, then its child 7, and sets node
     * 7's value to e. insert never sets the value of the node it is called on.
     */
    public final void insert(SequenceEntry keys, int currentIndex, int finishIndex) {
        int childKey = keys.keyAt(currentIndex);
        SparseArray childNodes = children;
        PrefixTree child = (PrefixTree) childNodes.get(childKey);
        if (child == null) {
            // New nodes start with SparseArray capacity 1, and the array grows as children are
            // added.
            child = new PrefixTree(1);
            childNodes.put(keys.keyAt(currentIndex), child);
        }
        if (finishIndex > currentIndex) {
            child.insert(keys, currentIndex + 1, finishIndex);
        } else {
            child.value = keys;
        }
    }
}
