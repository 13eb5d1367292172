/*
 * A value key made of a tag byte, start and end ints and a byte array, compared by array content
 * so it can serve as a hash map or set key.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey {
    public final byte tag;
    public final byte[] payload;
    public final int start;
    public final int end;

    public ByteKey(int tag, int start, int end, byte[] payload) {
        // The int tag is narrowed to a byte, so only its low 8 bits count: tags 257 and 1 give
        // equal keys.
        this.tag = (byte) tag;
        // The array is kept by reference, so changing it later changes this key's equality and
        // hash.
        this.payload = payload;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ByteKey.class != other.getClass()) {
            return false;
        }
        ByteKey key = (ByteKey) other;
        if (this.tag != key.tag || this.start != key.start || this.end != key.end) {
            return false;
        }
        byte[] a = this.payload;
        byte[] b = key.payload;
        // Array contents, not identity, decide equality, in line with Arrays.hashCode in hashCode.
        return Arrays.equals(a, b);
    }

    @Override
    public final int hashCode() {
        int hash = this.tag * 31;
        return ((Arrays.hashCode(this.payload) + hash) * 31 + this.start) * 31 + this.end;
    }
}
