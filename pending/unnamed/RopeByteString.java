/*
 * Joins two ImmutableBytes into one immutable sequence without copying them. Indexes below
 * leftSize belong to left, and the rest belong to right, shifted down by leftSize. Writes, copies,
 * hashing and the UTF-8 check split each requested range at that boundary and recurse into one or
 * both children, passing the left result into the right call as its starting state. Equality walks
 * both sides leaf by leaf. The hash is computed once and cached, and depth together with
 * MIN_LENGTHS decides whether the tree counts as balanced.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ImmutableBytes {
    /**
     * Indexed by depth: entry d is the smallest size a rope of depth d needs to count as balanced.
     */
    public static final int[] MIN_LENGTHS;
    /**
     * Zero means the hash has not been computed yet; hashCode fills it in.
     */
    public int hash = 0;
    public final ImmutableBytes left;
    public final ImmutableBytes right;
    public final int leftSize;
    public final int size;
    public final int depth;

    // Minimum total length for a balanced rope of each depth (Fibonacci sequence).
    static {
        ArrayList arrayList = new ArrayList();
        int previous = 1;
        int next;
        // With previous starting at 1, the entries run 1, 2, 3, 5, 8 and so on; the loop stops
        // once the sum overflows int and turns negative.
        for (int length = 1; length > 0; length = next) {
            arrayList.add(Integer.valueOf(length));
            next = previous + length;
            previous = length;
        }
        // Integer.MAX_VALUE closes the table, so the depth after the last Fibonacci entry still
        // has a bound, and only a size of Integer.MAX_VALUE meets it.
        arrayList.add(Integer.valueOf(Integer.MAX_VALUE));
        MIN_LENGTHS = new int[arrayList.size()];
        int index = 0;
        while (true) {
            int[] lengths = MIN_LENGTHS;
            if (index >= lengths.length) {
                break;
            }
            lengths[index] = (Integer) arrayList.get(index);
            index++;
        }
    }

    public RopeByteString(ImmutableBytes left, ImmutableBytes right) {
        this.left = left;
        this.right = right;
        int size = left.size();
        this.leftSize = size;
        this.size = right.size() + size;
        // A child of depth 0 and another of depth 2 give depth 3.
        this.depth = Math.max(left.getDepth(), right.getDepth()) + 1;
    }

    @Override
    public final void writeTo(OutputStream outputStream, int offset, int length) {
        int end = offset + length;
        int leftSize = this.leftSize;
        // There are three cases: the range lies wholly in left, wholly in right, or spans the
        // boundary.
        if (end <= leftSize) {
            this.left.writeTo(outputStream, offset, length);
            return;
        }
        if (offset >= leftSize) {
            this.right.writeTo(outputStream, offset - leftSize, length);
            return;
        }
        // Spanning example: leftSize 10, offset 8 and length 5 write left bytes 8 and 9, then
        // right bytes 0 to 2.
        int leftLength = leftSize - offset;
        this.left.writeTo(outputStream, offset, leftLength);
        this.right.writeTo(outputStream, 0, length - leftLength);
    }

    @Override
    public final void copyInto(int sourceIndex, int destinationOffset, int size, byte[] target) {
        int end = sourceIndex + size;
        int leftSize = this.leftSize;
        if (end <= leftSize) {
            this.left.copyInto(sourceIndex, destinationOffset, size, target);
            return;
        }
        if (sourceIndex >= leftSize) {
            this.right.copyInto(sourceIndex - leftSize, destinationOffset, size, target);
            return;
        }
        int leftLength = leftSize - sourceIndex;
        this.left.copyInto(sourceIndex, destinationOffset, leftLength, target);
        // The right part lands in target just after the leftLength bytes already copied.
        this.right.copyInto(0, destinationOffset + leftLength, size - leftLength, target);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableBytes)) {
            return false;
        }
        ImmutableBytes other = (ImmutableBytes) obj;
        int otherSize = other.size();
        int size = this.size;
        if (size != otherSize) {
            return false;
        }
        // Two empty sequences are equal without walking any leaves.
        if (size == 0) {
            return true;
        }
        // Cached hashes are compared only when both sides have one, since zero means unknown.
        // Different hashes prove the sequences differ, but equal hashes still need the byte walk.
        if (this.hash != 0) {
            int otherHash = other.getHash();
            if (otherHash != 0 && this.hash != otherHash) {
                return false;
            }
        }
        // Walk both ropes leaf by leaf and compare the overlapping ranges.
        LeafIterator thisIterator = new LeafIterator(this);
        LeafBytes thisLeaf = thisIterator.next();
        LeafIterator otherIterator = new LeafIterator(other);
        LeafBytes otherLeaf = otherIterator.next();
        int thisOffset = 0;
        int otherOffset = 0;
        int compared = 0;
        while (true) {
            int thisRemaining = thisLeaf.bytes.length - thisOffset;
            int otherRemaining = otherLeaf.bytes.length - otherOffset;
            int count = Math.min(thisRemaining, otherRemaining);
            // Each step uses up at least one leaf, so at least one offset is always 0; the range
            // check runs on that leaf against the other leaf at its offset.
            if (thisOffset == 0 ? !thisLeaf.rangeEquals(otherLeaf, otherOffset, count) : !otherLeaf.rangeEquals(thisLeaf, thisOffset, count)) {
                return false;
            }
            compared += count;
            // Passing size means the leaves and size disagree, which is reported through
            // StateErrors.illegalState.
            if (compared >= size) {
                if (compared == size) {
                    return true;
                }
                StateErrors.illegalState();
                return false;
            }
            // Whichever leaf is used up moves on to the next one; when both run out together, both
            // advance.
            if (count == thisRemaining) {
                thisLeaf = thisIterator.next();
                thisOffset = 0;
            } else {
                thisOffset += count;
            }
            if (count == otherRemaining) {
                otherLeaf = otherIterator.next();
                otherOffset = 0;
            } else {
                otherOffset += count;
            }
        }
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final int hashCode() {
        int h = this.hash;
        if (h != 0) {
            return h;
        }
        // hashPart is seeded with the size and covers every byte. A result of 0 is changed to 1 so
        // the cache does not treat it as missing.
        int computed = hashPart(this.size, 0, size());
        if (computed == 0) {
            computed = 1;
        }
        this.hash = computed;
        return computed;
    }

    @Override
    public final Iterator iterator() {
        return new RopeByteIterator(this);
    }

    @Override
    public final int indexOfPart(int sourceOffset, int startIndex, int endIndex) {
        // The third argument is used as a length, so end is one past the last index.
        int end = startIndex + endIndex;
        int leftSize = this.leftSize;
        if (end <= leftSize) {
            return this.left.indexOfPart(sourceOffset, startIndex, endIndex);
        }
        if (startIndex >= leftSize) {
            return this.right.indexOfPart(sourceOffset, startIndex - leftSize, endIndex);
        }
        int leftLength = leftSize - startIndex;
        // The left child's result becomes the starting state for the right child, so state left
        // open by the left bytes carries into the right ones.
        return this.right.indexOfPart(this.left.indexOfPart(sourceOffset, startIndex, leftLength), 0, endIndex - leftLength);
    }

    @Override
    public final boolean isBalanced() {
        // Example: depth 3 needs at least MIN_LENGTHS[3], which is 5 bytes.
        return this.size >= MIN_LENGTHS[this.depth];
    }

    @Override
    public final boolean isValidUtf8() {
        // The state after the left bytes is fed into the right ones, and the whole sequence is
        // valid only if the final state is 0.
        int state = this.left.indexOfPart(0, 0, this.leftSize);
        ImmutableBytes right = this.right;
        return right.indexOfPart(state, 0, right.size()) == 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int hashPart(int sourceOffset, int startIndex, int endIndex) {
        int end = startIndex + endIndex;
        int leftSize = this.leftSize;
        if (end <= leftSize) {
            return this.left.hashPart(sourceOffset, startIndex, endIndex);
        }
        if (startIndex >= leftSize) {
            return this.right.hashPart(sourceOffset, startIndex - leftSize, endIndex);
        }
        int leftLength = leftSize - startIndex;
        // This uses the same split as indexOfPart: the left hash seeds the right call, so a
        // spanning range hashes as one run of bytes.
        return this.right.hashPart(this.left.hashPart(sourceOffset, startIndex, leftLength), 0, endIndex - leftLength);
    }
}
