/*
 * Reads 33-bit timestamps and big-endian ints from packet bytes, and keeps its own PacketReader
 * and TimestampAdjuster. consume does the same for every stream type: it empties the packet
 * buffer, marks the first packet as seen and rewinds the input's peek position. The three
 * timestamp fields start as C.TIME_UNSET.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorInput;

public final class TsPayloadReader {
    public final byte streamType;
    public final PacketReader sectionData;
    public final TimestampAdjuster timestampAdjuster;
    public boolean seenFirstPacket;
    public boolean pcrSeen;
    public boolean foundPcr;
    public long firstTimestamp;
    public long lastTimestamp;
    public long durationUs;

    /**
     * Both branches are identical. C.TIME_UNSET is the no-value marker, also returned by
     * readPcrTimestamp.
     */
    public TsPayloadReader(byte b) {
        this.streamType = b;
        switch (b) {
            case 1:
                this.timestampAdjuster = new TimestampAdjuster(0L);
                this.firstTimestamp = C.TIME_UNSET;
                this.lastTimestamp = C.TIME_UNSET;
                this.durationUs = C.TIME_UNSET;
                this.sectionData = new PacketReader();
                break;
            default:
                this.timestampAdjuster = new TimestampAdjuster(0L);
                this.firstTimestamp = C.TIME_UNSET;
                this.lastTimestamp = C.TIME_UNSET;
                this.durationUs = C.TIME_UNSET;
                this.sectionData = new PacketReader();
                break;
        }
    }

    public final void consume(ExtractorInput input) {
        switch (this.streamType) {
            case 0:
                byte[] bytes = AudioDeviceMatcher.EMPTY_BYTES;
                this.sectionData.reset(bytes.length, bytes);
                this.seenFirstPacket = true;
                input.resetPeekPosition();
                break;
            default:
                byte[] bytes2 = AudioDeviceMatcher.EMPTY_BYTES;
                this.sectionData.reset(bytes2.length, bytes2);
                this.seenFirstPacket = true;
                input.resetPeekPosition();
                break;
        }
    }

    public static int readInt(int i, byte[] bytes) {
        // Big-endian, so bytes[i] is the high byte; for example, 00 00 01 02 gives 258. Four bytes
        // from i must exist, or the array access throws.
        return (bytes[i + 3] & 255) | ((bytes[i] & 255) << 24) | ((bytes[i + 1] & 255) << 16) | ((bytes[i + 2] & 255) << 8);
    }

    // Reads a 33-bit timestamp from the next 9 bytes without moving the read position.
    public static long readPcrTimestamp(PacketReader packetReader) {
        int position = packetReader.position;
        // With fewer than 9 bytes left, nothing is read.
        if (packetReader.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] bytes = new byte[9];
        packetReader.readBytes(bytes, 0, 9);
        packetReader.setPosition(position);
        // Mask 196 keeps bits 7, 6 and 2 of byte 0, which must read 0, 1 and 1 (value 68). The
        // listed bits of bytes 2, 4, 5 and 8 must also be set, or the data is rejected.
        if ((bytes[0] & 196) != 68) {
            return C.TIME_UNSET;
        }
        if ((bytes[2] & 4) != 4 || (bytes[4] & 4) != 4 || (bytes[5] & 1) != 1 || (bytes[8] & 3) != 3) {
            return C.TIME_UNSET;
        }
        // The value is built as follows: byte 0 bits 5–3 go to 32–30 and its bits 1–0 to 29–28;
        // byte 1 goes to 27–20; byte 2 bits 7–3 go to 19–15 and its bits 1–0 to 14–13; byte 3 goes
        // to 12–5; byte 4 bits 7–3 go to 4–0. That makes 33 bits in all. The long masks keep the
        // shifts from overflowing int.
        return ((bytes[1] & 255L) << 20) | ((bytes[0] & 56L) >> 3) << 30 | ((bytes[0] & 3L) << 28) | ((bytes[2] & 248L) >> 3) << 15 | ((bytes[2] & 3L) << 13) | ((bytes[3] & 255L) << 5) | ((bytes[4] & 248L) >> 3);
    }
}
