/*
 * Abstract base for readers that work page by page. It keeps the packet buffer, byte offset,
 * granule, seek data and state, and leaves readPage to subclasses. readFrameSize peeks at a frame
 * header and rewinds, and resetState restores the per-stream fields.
 */
package unnamed;

public abstract class ContainerSampleReader {
    public final PacketBuffer buffer = new PacketBuffer();
    public long bytesOffset;
    public int frameCount;
    public long granule;
    public long lastPosition;
    public ReaderOutput output;
    public SampleSink input;
    public SeekMapping seekMap;
    public long seekTimeUs;
    public boolean seenEos;
    public boolean seenHeader;
    public byte state;
    public CodecAdapter scratch = new CodecAdapter();

    public void setGranule(long granule) {
        this.granule = granule;
    }

    public long readFrameSize(ByteCursor bytes) {
        byte[] data = bytes.data;
        // Only data whose first byte is 0xFF gets a size; anything else returns -1.
        if ((data[0] & 255) == 255) {
            // The upper four bits of the third byte are the code handed to getBlockSize. For codes
            // 6 and 7 the cursor first skips four bytes and reads one value, so getBlockSize
            // starts reading after them.
            int i = (data[2] & 255) >> 4;
            if (i == 6 || i == 7) {
                bytes.skip(4);
                bytes.readValue();
            }
            int blockSize = TaggedValue.getBlockSize(i, bytes);
            // Rewinds so the caller sees the cursor at the start of the data again.
            bytes.setPosition(0);
            return blockSize;
        } else {
            return -1L;
        }
    }

    public abstract boolean readPage(ByteCursor bytes, long position, CodecAdapter codecAdapter) throws ParseFailure;

    /**
     * A full reset also replaces the scratch adapter, zeroes the byte offset and sets state 0; a
     * partial reset only sets state 1. Both clear seekTimeUs to -1 and granule to 0.
     */
    public void resetState(boolean full) {
        if (full) {
            this.scratch = new CodecAdapter();
            this.bytesOffset = 0L;
            this.state = (byte) 0;
        } else {
            this.state = (byte) 1;
        }
        this.seekTimeUs = -1L;
        this.granule = 0L;
    }
}
