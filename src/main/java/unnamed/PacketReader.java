/*
 * Reads big-endian values from a byte array and advances a public position, which setPosition and
 * setLimit keep within a limit no larger than the array. Each wider read is built from
 * readUnsignedByte calls and advances position by its byte count.
 */
package unnamed;

/**
 * A big-endian reader over a byte array whose data, position and limit the extractors read as fields
 * (Media3's ParsableByteArray keeps them private).
 */
public final class PacketReader {
    public byte[] data;
    public int position;
    public int limit;

    public PacketReader() {
        this.data = AudioDeviceMatcher.EMPTY_BYTES;
    }

    public PacketReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public PacketReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public PacketReader(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    /** Empties the reader to limit bytes from 0, growing the array where it is too small. */
    public void reset(int limit) {
        // The old array is kept when it already holds limit bytes, so reset(8) on a 16-byte array
        // reuses it without clearing it.
        reset(limit, data.length < limit ? new byte[limit] : data);
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void resetData(int limit, byte[] data) {
        reset(limit, data);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void seek(int position) {
        setPosition(position);
    }

    public void skipBytes(int count) {
        // A negative count, or one that goes past limit, throws in setPosition and leaves position
        // unchanged.
        setPosition(position + count);
    }

    public void skip(int count) {
        skipBytes(count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public byte readByte() {
        return data[position++];
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates left to right, so the first byte read is the high one: 0x12 then 0x34
        // gives 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return readUnsignedShort() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // The high short shifted by 16 can set bit 31, so the bytes 80 00 00 00 give
        // Integer.MIN_VALUE.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public long readLong() {
        // Both halves are read unsigned, so the low word cannot sign-extend over the high one.
        return readUnsignedInt() << 32 | readUnsignedInt();
    }
}
