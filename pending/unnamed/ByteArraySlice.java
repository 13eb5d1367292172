/*
 * Represents a sub-range of a byte array as the array reference, a start offset and a length, and
 * never copies the bytes. Reads, hashing, copying and writing all add the offset to turn slice
 * positions into array positions. substring builds a new view over the same array. equalsRange
 * compares bytes directly only when the other sequence is a LiteralByteSequence or another slice,
 * and otherwise calls the other sequence's equalsRange with this slice as the argument.
 */
package unnamed;

public final class ByteArraySlice extends ByteSequence {

    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] data, int start, int count) {
        // The end passed to the check is start + count, so a slice of 3 bytes at start 5 is
        // checked as the span 5 to 8 against the array length.
        ByteSequence.checkRange(start, start + count, data.length);
        this.bytes = data;
        this.offset = start;
        this.length = count;
    }

    public static byte[] getBytes(ByteArraySlice slice) {
        return slice.bytes;
    }

    public static int getOffset(ByteArraySlice slice) {
        return slice.offset;
    }

    @Override
    public final byte byteAt(int index) {
        // The index is relative to the slice, so with offset 4, byteAt(2) reads bytes[6].
        return this.bytes[this.offset + index];
    }

    @Override
    public final int partialHash(int hash, int count) {
        byte[] data = this.bytes;
        return HashSupport.partialHash(hash, this.offset, count, data);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence substring(int begin, int end) {
        int count = ByteSequence.checkRange(begin, end, size());
        // A zero-length result returns the shared EMPTY. Otherwise the new slice keeps the same
        // array, so with offset 4 and begin 2 it starts at bytes[6].
        return count == 0 ? ByteSequence.EMPTY : new ByteArraySlice(this.bytes, this.offset + begin, count);
    }

    @Override
    public final void copyTo(int count, byte[] target) {
        // The count bytes are read from this slice's first position and written to target starting
        // at index 0.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final void writeTo(ByteOutput output) {
        byte[] data = this.bytes;
        int start = this.offset;
        int count = this.length;
        output.write(data, start, count);
    }

    @Override
    public final boolean equalsRange(ByteSequence other) {
        boolean isLiteral = other instanceof LiteralByteSequence;
        if (!isLiteral && !(other instanceof ByteArraySlice)) {
            // The receivers are swapped so that the other sequence's own implementation does the
            // comparison.
            return other.equalsRange(this);
        }
        int size = other.size();
        int count = this.length;
        if (count > size) {
            StringBuilder sb = new StringBuilder(79);
            sb.append("Length too large: ");
            sb.append(count);
            sb.append(count);
            throw new IllegalArgumentException(sb.toString());
        } else if (count > other.size()) {
            throw new IllegalArgumentException("Ran off end of other: 0, " + count + ", " + other.size());
        } else {
            byte[] data = this.bytes;
            int start = this.offset;
            if (isLiteral) {
                // A literal is compared from its index 0, while this slice is compared from its
                // own offset, over count bytes.
                return ByteSequence.rangeEquals(start, 0, count, data, ((LiteralByteSequence) other).bytes);
            } else if (other instanceof ByteArraySlice) {
                ByteArraySlice slice = (ByteArraySlice) other;
                byte[] otherBytes = slice.bytes;
                // Both arrays are read from their own offsets, so two slices over different
                // positions can still match.
                return ByteSequence.rangeEquals(start, slice.offset, count, data, otherBytes);
            } else {
                return other.substring(0, count).equals(substring(start, count + start));
            }
        }
    }
}
