/*
 * Reads bit fields from the byte array in buffer. In mode 1, set by the (endPos, buffer) and
 * no-argument constructors, bytePos and bitPos give the current byte and bit, endPos is the
 * exclusive byte limit, and each move is checked by validate. The other modes reuse the fields:
 * bitPos holds the byte index, endPos the bit within that byte and bytePos the limit. Only
 * readBit, readBits and skipBits switch on mode; every other method uses the mode-1 layout. A
 * no-argument stream has limit 0, so reset or resetFrom must install data before it is read.
 */
package unnamed;

public final class BitStream {

    // Mode 1 reads the most significant bit of each byte first; the other modes read the least
    // significant bit first.
    public final byte mode;
    public byte[] buffer;
    public int bitPos;
    public int bytePos;
    public int endPos;

    public BitStream(int endPos, byte[] buffer) {
        mode = 1;
        this.buffer = buffer;
        this.endPos = endPos;
    }

    public BitStream() {
        mode = 1;
        buffer = AudioDeviceMatcher.EMPTY_BYTES;
    }

    public BitStream(int byteOffset, int payload) {
        mode = 0;
        this.bytePos = byteOffset;
        this.bitPos = payload;
        this.buffer = new byte[(payload << 1) - 1];
        this.endPos = 0;
    }

    public BitStream(byte[] buffer) {
        mode = 2;
        this.buffer = buffer;
        this.bytePos = buffer.length;
    }

    /**
     * Keeps the position within 0 to endPos bytes; reaching endPos is allowed only on a byte
     * boundary, so consuming exactly every byte passes but any bit past it fails.
     */
    public final void validate() {
        int bp = this.bytePos;
        ComposerUtils.checkState(bp >= 0 && (bp < this.endPos || (bp == this.endPos && this.bitPos == 0)));
    }

    /**
     * Example: endPos 4, bytePos 1 and bitPos 3 give (3 << 3) - 3 = 21 bits left.
     */
    public final int bitsRemaining() {
        return ((this.endPos - this.bytePos) << 3) - this.bitPos;
    }

    // Moves to the start of the next byte unless already byte aligned.
    public final void byteAlign() {
        if (bitPos == 0) {
            return;
        }
        bitPos = 0;
        bytePos++;
        validate();
    }

    public final int bytePosition() {
        // Only valid on a byte boundary, so callers must byteAlign first.
        ComposerUtils.checkState(this.bitPos == 0);
        return this.bytePos;
    }

    public final boolean readBit() {
        switch (mode) {
            case 1:
                // 128 >> bitPos selects the bit that lies bitPos places below the top of the byte.
                boolean bit = (this.buffer[this.bytePos] & (128 >> this.bitPos)) != 0;
                advanceBit();
                return bit;
            default:
                boolean bit2 = (((this.buffer[this.bitPos] & 0xFF) >> this.endPos) & 1) == 1;
                skipBits(1);
                return bit2;
        }
    }

    public final int readBits(int length) {
        switch (mode) {
            case 1:
                int result = 0;
                // A zero length returns 0 without moving or validating.
                if (length != 0) {
                    // Adds the length to bitPos first, and each whole byte before the last one is
                    // OR-ed in at its final shift. Example: bitPos 3 and length 10 give 13, so
                    // byte0 goes in shifted left 5 and bitPos becomes 5; byte1 is then shifted
                    // right 3, and the mask below drops the three top bits of byte0 that were
                    // already consumed.
                    bitPos += length;
                    int toAcquire;
                    while ((toAcquire = bitPos) > 8) {
                        bitPos = toAcquire - 8;
                        result |= ((buffer[bytePos++]) & 0xFF) << (toAcquire - 8);
                    }
                    int toReturn = buffer[bytePos] & 0xFF;
                    // When bitPos lands exactly on 8, the whole current byte is used and the
                    // stream moves on to the next byte.
                    if (bitPos < 8) {
                        toReturn >>= (8 - (toAcquire));
                    } else {
                        // Advance to the next byte
                        bitPos = 0;
                        bytePos = bytePos + 1;
                    }
                    result |= toReturn;
                    validate();
                    // Keeps only the low length bits; a length of 32 shifts by zero and keeps all
                    // of them.
                    result &= (0xFFFFFFFF >>> (32 - length));
                }
                return result;

            default:
                // A local byte cursor starts at the stored byte index, and bits come from the low
                // end of each byte after a shift down by the bit offset in endPos.
                int bytePos = bitPos;
                int shiftLeft = Math.min(length, 8 - endPos);
                int result2 = ((buffer[bytePos++]) & 0xFF) >> endPos;
                result2 &= 0xFF >> (8 - shiftLeft);
                while (shiftLeft < length) {
                    result2 |= ((buffer[(bytePos++)]) & 0xFF) << shiftLeft;
                    shiftLeft += 8;
                }

                skipBits(length);
                return result2 & (0xFFFFFFFF >>> (32 - length));
        }

    }

    public final void readBytesToArray(int length, byte[] target) {
        // Each whole target byte takes the rest of the current byte plus the top bitPos bits of
        // the next one, so bitPos is unchanged across full bytes; at bitPos 0 the shift by 8 adds
        // nothing.
        int fullBytes = length >> 3;
        for (int i = 0; i < fullBytes; i++) {
            byte current = buffer[bytePos++];
            target[i] = (byte) (current << bitPos);
            target[i] = (byte) (target[i] | ((buffer[bytePos]) & 0xFF) >> (8 - bitPos));
        }

        int remaining = length & 7;
        if (remaining == 0) {
            return;
        }
        // Clear the top bits of the last byte before filling them in.
        target[fullBytes] &= 0xFF >> remaining;
        // If the tail spans two source bytes, the rest of the current byte is taken first and
        // bitPos goes negative, so the addition below lands inside the next byte.
        if (bitPos + remaining > 8) {
            target[fullBytes] = (byte) (target[fullBytes] | ((buffer[bytePos++]) & 0xFF) << bitPos);
            bitPos -= 8;
        }
        bitPos += remaining;
        int lastBits = ((buffer[bytePos]) & 0xFF) >> (8 - bitPos);
        target[fullBytes] |= (byte) (lastBits << (8 - remaining));
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        validate();
    }

    public final long readLong(int length) {
        long result = 0;
        // Longer reads take the high length-32 bits first, then the low 32; for length 40 the
        // first 8 bits end up in bits 32 to 39.
        if (length <= 32) {
            result = readBits(length) & 0xFFFFFFFFL;
        } else {
            result = (readBits(length - 32) & 0xFFFFFFFFL) << 32;
            result |= 0xFFFFFFFFL & readBits(32);
        }
        return result;
    }

    public final void readAlignedBytes(int count, byte[] target) {
        ComposerUtils.checkState(bitPos == 0);
        System.arraycopy(buffer, bytePos, target, 0, count);
        bytePos += count;
        validate();
    }

    public final void reset(int size, byte[] newBuffer) {
        this.buffer = newBuffer;
        int pos = 0;
        this.bytePos = pos;
        this.bitPos = 0;
        this.endPos = size;
    }

    public final void resetFrom(PacketReader packet) {
        this.reset(packet.limit, packet.data);
        // Starts at the packet's byte position, turned into a bit offset, with packet.limit as the
        // end.
        this.seekToBit(packet.position << 3);

    }


    public final void seekToBit(int pos) {
        // Example: pos 19 gives bytePos 2 and bitPos 3.
        int newBytePos = pos / 8;
        bytePos = newBytePos;
        bitPos = pos - (newBytePos << 3);
        validate();
    }

    public final void advanceBit() {
        ++bitPos;
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        validate();
    }

    public final void skipBits(int observables) {
        switch (mode) {
            case 1:
                // Example: skipping 13 bits from bitPos 6 adds one byte and gives bitPos 11, which
                // carries into one more byte and leaves bitPos 3.
                int bytes = observables / 8;
                bytePos = bytePos + bytes;
                bitPos = (bitPos + observables - (bytes << 3));
                if (bitPos > 7) {
                    bytePos = bytePos + 1;
                    bitPos = bitPos - 8;
                }
                // Sanity check.
                validate();
                return;
            default:
                int byteCount = observables / 8;
                this.bitPos += byteCount;
                this.endPos += observables - (byteCount << 3);
                if (this.endPos > 7) {
                    this.bitPos++;
                    this.endPos -= 8;
                }

                // Same bounds rule as validate, applied to this mode's field layout.
                ComposerUtils.checkState((
                        this.bitPos >= 0 && (this.bitPos < this.bytePos || (this.bitPos == this.bytePos && this.endPos == 0))));
        }

    }

    public final void skipBytes(int observables) {
        // Skipping whole bytes requires a byte-aligned stream.
        ComposerUtils.checkState(bitPos == 0);
        bytePos += observables;
        validate();
    }
}
