/*
 * Holds the data and supplemental buffers for one sample, plus its format, time and decode-only
 * flag. ensureCapacity grows data as needed, choosing heap or direct memory by bufferMode and
 * keeping the bytes already written and their byte order. reset clears both buffers for reuse, and
 * flipBuffers readies them for reading. The native decoder library loads when the class
 * initialises.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ur1 extends BufferBase {

    public final CryptoInfoHolder dataHolder = new CryptoInfoHolder();
    public final int padding;
    public c43 format;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public boolean decodeOnly;
    public final byte bufferMode;
    public long timeUs;

    public ur1(int bufferMode, int padding) {
        this.bufferMode = (byte) bufferMode;
        this.padding = padding;
    }

    public void reset() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
        if (supplementalData != null) {
            supplementalData.clear();
        }
        decodeOnly = false;
    }

    public final ByteBuffer createBuffer(int i) {
        // Mode 1 allocates on the heap and mode 2 allocates direct memory. Any other mode refuses
        // to grow and throws a message built from the current capacity (0 without a data buffer)
        // and the requested size.
        byte mode = bufferMode;
        if (mode == 1) {
            return ByteBuffer.allocate(i);
        }
        if (mode == 2) {
            return ByteBuffer.allocateDirect(i);
        }
        int capacity;
        if (data == null) {
            capacity = 0;
        } else {
            capacity = data.capacity();
        }
        throw new BufferException(HashUtils.concatParts("Buffer too small (", capacity, " < ", i, ")"));
    }

    /**
     * The request is padded and, for an existing buffer, added to its position, so there is always
     * room after what has been written. Example: padding 8, position 100 and request 50 need
     * capacity 158.
     */
    public final void ensureCapacity(int i) {
        int pad = padding;
        i += pad;
        ByteBuffer current = data;
        if (current == null) {
            data = this.createBuffer(i);
        } else {
            int capacity = current.capacity();
            int position = current.position();
            i += position;
            if (capacity >= i) {
                data = current;
            } else {
                ByteBuffer newBuf = this.createBuffer(i);
                newBuf.order(current.order());
                if (position > 0) {
                    // Flipping limits the copy to the bytes written so far. The new buffer then
                    // has its position just after them, ready for more writes.
                    current.flip();
                    newBuf.put(current);
                }
                data = newBuf;
            }
        }
    }

    public final void flipBuffers() {
        ByteBuffer buf = data;
        if (buf != null) {
            buf.flip();
        }
        buf = supplementalData;
        if (buf != null) {
            buf.flip();
        }
    }

    static {
        Libc.load("media3.decoder");
    }
}
