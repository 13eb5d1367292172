package unnamed;

import java.util.RandomAccess;

/**
 * Splits positions 0 to totalLength - 1 into chunks of chunkSize, and the last chunk may be
 * shorter.
 */
public final class FixedSizeChunks extends AbstractRunList implements RandomAccess, Sized {
    public final int chunkCount;
    public final int totalLength;

    public final byte chunkSize;

    public FixedSizeChunks(int totalLength, int chunkSize) {
        super(0);
        this.totalLength = totalLength;
        // Kept as a byte, so chunkSize must be 1 to 127 for get and chunkIndexOf to agree with
        // chunkCount. A chunkSize of 0 throws ArithmeticException.
        this.chunkSize = (byte) chunkSize;
        // Ceiling division, e.g. length 10 with size 4 gives 3 chunks, and length 0 gives 0.
        this.chunkCount = ((totalLength + chunkSize) - 1) / chunkSize;
    }

    @Override
    public final int chunkIndexOf(int i) {
        // Out-of-range positions give -1, e.g. position 9 with size 4 is chunk 2.
        if (i < 0 || i >= this.totalLength) {
            return -1;
        }
        return i / this.chunkSize;
    }

    @Override
    public final int getChunkCount() {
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
                // With one chunk or none, chunkSize does not change the content, so it is compared
                // only when there are two or more.
                return this.totalLength == fixedSizeChunks.totalLength && this.chunkCount == fixedSizeChunks.chunkCount && (this.chunkCount <= 1 || this.chunkSize == fixedSizeChunks.chunkSize);
            }
            return super.equals(obj);
        }
        return true;
    }

    @Override
    public final CardSlot normalizeRange(CardSlot cardSlot) {
        cardSlot.getClass();
        return cardSlot;
    }

    @Override
    public final Object get(int i) {
        int count = this.chunkCount;
        if (i < 0 || i >= count) {
            Preconditions3.failIndex(StringHelpers.concatIntsAndStrings(i, count, "Index ", " out of bounds for length "));
            return null;
        }
        int start = this.chunkSize * i;
        // e.g. length 10, size 4, i = 2 gives the range 8 to 10, flagged as the last chunk.
        return new CardRange(start, Math.min(this.totalLength, this.chunkSize + start), i == 0, i == count - 1, null);
    }

    @Override
    public final boolean containsRange(CardSlot cardSlot) {
        cardSlot.getClass();
        // True when the slot starts at or past the end of the first chunk.
        return Math.min(this.totalLength, this.chunkSize) <= cardSlot.start;
    }

    @Override
    public final int getPositionOf(int i) {
        return i;
    }

    @Override
    public final int getRangeStart(CardSlot cardSlot) {
        cardSlot.getClass();
        return cardSlot.start;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof CardRangeSpec)) {
            return -1;
        }
        return super.indexOf((CardRangeSpec) obj);
    }

    @Override
    public final CardSlot findRange(CardSlot cardSlot) {
        cardSlot.getClass();
        // Always returns null, after checking that cardSlot is not null.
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
