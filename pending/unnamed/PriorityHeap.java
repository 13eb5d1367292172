/*
 * A binary heap of HeapNode objects kept in an array, with the smallest node by compareTo at index
 * 0. The size lives in a volatile int that is read and written through Unsafe. Each node records
 * its own array index and its owning heap, and swap keeps these current. add appends and sifts up,
 * while removeAt moves the last node into the freed slot and sifts it either up or down.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {
    /**
     * Offset of the size field, computed once at class load so Unsafe can access it with volatile
     * semantics.
     */
    public static final long SIZE_OFFSET;
    private volatile int _size$volatile;
    public HeapNode[] heap;

    static {
        try {
            SIZE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            // Any reflection failure is rethrown unwrapped, which makes class initialization fail.
            throw sneakyThrow(th);
        }
    }

    public final void add(HeapNode node) {
        // The node is tagged with this heap before it is stored. Because of the cast, add works
        // only on EventHeap instances; any other subclass gets a ClassCastException.
        node.setHeap((EventHeap) this);
        HeapNode[] nodes = this.heap;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.heap = nodes;
        } else if (getSize() >= nodes.length) {
            nodes = Arrays.copyOf(nodes, getSize() << 1);
            this.heap = nodes;
        }
        int size = getSize();
        // Size is raised first, so the old size is the index of the new last slot.
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, size + 1);
        nodes[size] = node;
        node.index = size;
        siftUp(size);
    }

    public final int getSize() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, SIZE_OFFSET);
    }

    public final HeapNode removeAt(int i) {
        HeapNode node;
        HeapNode[] nodes = this.heap;
        nodes.getClass();
        // After the size drops, getSize() is the old last index. That node is swapped into slot i
        // unless i was itself the last slot.
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, getSize() - 1);
        if (i < getSize()) {
            swap(i, getSize());
            int i2 = (i - 1) / 2;
            // At the root, or when the moved node is not smaller than its parent at (i-1)/2 (2 for
            // i = 5), the node sifts down. Otherwise it swaps with the parent and sifts up from
            // there.
            if (i <= 0 || (node = nodes[i]).compareTo(nodes[i2]) >= 0) {
                while (true) {
                    // The children of i are 2i+1 and 2i+2, so i = 1 gives 3 and 4. The loop ends
                    // once the left child lies past the end.
                    int i3 = (i * 2) + 1;
                    if (i3 >= getSize()) {
                        break;
                    }
                    HeapNode[] current = this.heap;
                    current.getClass();
                    int i4 = i3 + 1;
                    if (i4 < getSize()) {
                        HeapNode right = current[i4];
                        right.getClass();
                        HeapNode left = current[i3];
                        left.getClass();
                        // The smaller child is chosen, and ties go to the left child.
                        i3 = right.compareTo(left) < 0 ? i4 : i3;
                    }
                    HeapNode parent = current[i];
                    parent.getClass();
                    HeapNode child = current[i3];
                    child.getClass();
                    // Sifting down stops when the parent is no greater than its smaller child.
                    if (parent.compareTo(child) <= 0) {
                        break;
                    }
                    swap(i, i3);
                    i = i3;
                }
            } else {
                swap(i, i2);
                siftUp(i2);
            }
        }
        // The removed node now sits at index size. It is detached, its index is set to -1 and its
        // slot is nulled.
        HeapNode removed = nodes[getSize()];
        removed.getClass();
        removed.setHeap(null);
        removed.index = -1;
        nodes[getSize()] = null;
        return removed;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] nodes = this.heap;
            nodes.getClass();
            int i2 = (i - 1) / 2;
            HeapNode parent = nodes[i2];
            parent.getClass();
            HeapNode node = nodes[i];
            node.getClass();
            // Stops at the root, or as soon as parent <= node, so equal keys stay in place.
            if (parent.compareTo(node) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Swaps two slots and updates both nodes' index fields, so each stored index still matches its
     * slot.
     */
    public final void swap(int i, int i2) {
        HeapNode[] nodes = this.heap;
        nodes.getClass();
        HeapNode second = nodes[i2];
        second.getClass();
        HeapNode first = nodes[i];
        first.getClass();
        nodes[i] = second;
        nodes[i2] = first;
        second.index = i;
        first.index = i2;
    }

    /**
     * Throws any throwable, checked or not, without wrapping it; this works because generic casts
     * are erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
