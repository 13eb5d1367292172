/*
 * Serves the bytes of a ByteBuffer to a sink in bounded chunks, reading from a slice whose own
 * position starts at 0, so reads leave the given buffer's position alone.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements ReadableSource {
    public final ByteBuffer buffer;
    public final int capacity;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
        this.capacity = this.buffer.capacity();
    }

    @Override
    public final long read(long j, ByteSink sink) {
        if (this.buffer.position() == this.capacity) {
            return -1;
        }
        ByteBuffer byteBuffer = this.buffer;
        // The new limit is position plus j, capped at capacity, e.g. position 10, j 100 and
        // capacity 50 give 50.
        int i = (int) (((long) byteBuffer.position()) + j);
        int i2 = this.capacity;
        if (i > i2) {
            i = i2;
        }

        Buffer buff2 = byteBuffer;
        buff2.limit(i);

        return sink.write(byteBuffer);
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void close() {
    }
}
