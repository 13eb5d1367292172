/*
 * Read-only random-access list that splits a length into consecutive chunks of one size, each
 * element a CardRange built on demand by get. chunkCount is totalLength divided by chunkSize
 * rounded up, and findRunIndex maps a position to its chunk. The CardSlot methods answer from
 * chunkSize and the slot capacity alone, and contains, indexOf and lastIndexOf accept only
 * CardRangeSpec values and defer to the base list.
 */
package unnamed;

import java.util.RandomAccess;

public final class FixedSizeChunks extends AbstractRunList implements RandomAccess, ReadOnlyMarker {
    public final int chunkCount;
    public final int totalLength;

    public final byte chunkSize;

    public FixedSizeChunks(int totalLength, int chunkSize) {
        super(0);
        this.totalLength = totalLength;
        // Kept as a byte, so chunkSize must be 1 to 127 for get and findRunIndex to agree with
        // chunkCount. A chunkSize of 0 throws ArithmeticException.
        this.chunkSize = (byte) chunkSize;
        // Rounds up, e.g. totalLength 10 and chunkSize 4 give 3 chunks; totalLength 0 gives 0.
        this.chunkCount = ((totalLength + chunkSize) - 1) / chunkSize;
    }

    @Override
    public final int findRunIndex(int i) {
        // e.g. position 9 with chunkSize 4 lies in chunk 2; positions outside 0 to totalLength - 1
        // give -1.
        if (i < 0 || i >= this.totalLength) {
            return -1;
        }
        return i / this.chunkSize;
    }

    @Override
    public final int getRunCount() {
        return this.chunkCount;
    }

    @Override
    public final int getSize() {
        return this.chunkCount;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof CardRangeSpec)) {
            return false;
        }
        return super.contains((CardRangeSpec) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof FixedSizeChunks) {
                FixedSizeChunks fixedSizeChunks = (FixedSizeChunks) obj;
                // With at most one chunk that chunk spans the whole length, so chunkSize isn't
                // compared.
                return this.totalLength == fixedSizeChunks.totalLength && this.chunkCount == fixedSizeChunks.chunkCount && (this.chunkCount <= 1 || this.chunkSize == fixedSizeChunks.chunkSize);
            }
            // Lists of other types fall back to the base list's equality.
            return super.equals(obj);
        }
        return true;
    }

    @Override
    public final CardSlot getFirstRunBase(CardSlot cardSlot) {
        cardSlot.getClass();
        return cardSlot;
    }

    @Override
    public final Object get(int i) {
        int count = this.chunkCount;
        // Indices outside 0 to chunkCount - 1 fail through Preconditions3.failIndex.
        if (i < 0 || i >= count) {
            Preconditions3.failIndex(StringHelpers.concatIntsAndStrings(i, count, "Index ", " out of bounds for length "));
            return null;
        }
        // e.g. totalLength 10, chunkSize 4 and index 2 give start 8 and end min(10, 12) = 10,
        // flagged as the last chunk.
        int start = this.chunkSize * i;
        return new CardRange(start, Math.min(this.totalLength, this.chunkSize + start), i == 0, i == count - 1, null);
    }

    @Override
    public final boolean allRunsWithin(CardSlot cardSlot) {
        // A null slot throws NullPointerException in this and the other slot methods.
        cardSlot.getClass();
        // True when a chunk (at most the first chunk's length) fits in the slot's capacity.
        return Math.min(this.totalLength, this.chunkSize) <= cardSlot.capacity;
    }

    @Override
    public final int offsetOf(int i) {
        return i;
    }

    @Override
    public final int maxOfRuns(CardSlot cardSlot) {
        cardSlot.getClass();
        return cardSlot.capacity;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof CardRangeSpec)) {
            return -1;
        }
        return super.indexOf((CardRangeSpec) obj);
    }

    @Override
    public final CardSlot firstDifferentRunBase(CardSlot cardSlot) {
        // Always null once the slot passes the null check.
        cardSlot.getClass();
        return null;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof CardRangeSpec)) {
            return -1;
        }
        return super.lastIndexOf((CardRangeSpec) obj);
    }
}
