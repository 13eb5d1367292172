/*
 * Adapts an okio Buffer to InputStream: reads consume bytes from the buffer, available reports its
 * size capped to an int, and close leaves the buffer untouched.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import java.io.InputStream;

/**
 * An {@link InputStream} that reads from a {@link Buffer}.
 *
 * Closing this stream has no effect.
 */
public final class BufferInputStream extends InputStream {
    public final Buffer buffer;

    public BufferInputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        // Buffer size is a long; capping keeps a buffer larger than 2^31-1 bytes from wrapping to
        // a negative int.
        return (int) Math.min(buffer.size(), Integer.MAX_VALUE);
    }

    @Override
    public final void close() {
    }

    @Override
    public final int read() throws IOException {
        Buffer buffer = this.buffer;
        if (buffer.size() > 0) {
            // Masking gives 0..255, so a 0xFF byte returns 255 rather than -1, which would mean
            // end of stream.
            return buffer.readByte() & 0xff;
        }
        return -1;
    }

    @Override
    public final int read(byte[] sink, int offset, int byteCount) {
        // getClass() acts as a null check: a null sink throws NullPointerException before the
        // buffer is touched.
        sink.getClass();
        return this.buffer.read(sink, offset, byteCount);
    }

    @Override
    public final String toString() {
        return this.buffer + ".inputStream()";
    }
}
