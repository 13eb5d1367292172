/*
 * InputStream view of a BufferedSource2: reads serve bytes already buffered and pull up to 8192
 * bytes from upstream only when the buffer is empty. Every operation except close and toString
 * checks the source's closed flag and calls StateChecks.fail when it is set. transferTo drains the
 * buffer segment by segment into the output stream, recycling emptied segments.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
    public final BufferedSource2 source;

    @Override
    public final int read() {
        BufferedSource2 s = this.source;
        SegmentedBuffer buf = s.buffer;
        if (!s.closed) {
            // Masking gives 0 to 255, so stored byte -1 (0xFF) returns 255. -1 comes back only
            // when the buffer is empty and upstream reports end.
            return buf.size == 0 && s.upstream.read(8192L, buf) == -1 ? -1 : buf.readByte() & 255;
        }
        StateChecks.fail("closed");
        return 0;
    }

    public SourceInputStream(BufferedSource2 source) {
        super();
        this.source = source;
    }

    @Override  // java.io.InputStream
    public final int available() {
        BufferedSource2 src = this.source;
        if (!src.closed) {
            // Reports only what is already buffered, capped at Integer.MAX_VALUE since size is a
            // long; upstream is not asked.
            return (int) Math.min(src.buffer.size, 2147483647L);
        }
        StateChecks.fail("closed");
        return 0;
    }

    @Override  // java.io.InputStream
    public final void close() {
        this.source.close();
    }

    @Override  // java.io.InputStream
    public final int read(byte[] arr, int off, int len) {
        arr.getClass();
        BufferedSource2 src = this.source;
        SegmentedBuffer buf = src.buffer;
        if (!src.closed) {
            // Bounds are checked before any data moves. With len 0 and an empty buffer, upstream
            // is still read and -1 can be returned.
            Coroutines.checkOffsetAndCount(arr.length, off, len);
            if(buf.size== 0L&&src.upstream.read(8192L, buf)==-1L) {
                return -1;
            } else {
                // Upstream is read at most once per call, so fewer than len bytes may be returned.
                return buf.read(arr, off, len);
            }
        }

        StateChecks.fail("closed");
        return 0;
    }

    @Override
    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        out.getClass();
        BufferedSource2 s = this.source;
        SegmentedBuffer buf = s.buffer;
        if (!s.closed) {
            long totalBytesWritten = 0L;
            // The loop ends only when the buffer is empty and upstream returns -1, and each refill
            // asks for up to 8192 bytes.
            while(buf.size != 0L || s.upstream.read(8192L, buf) != -1L) {
                long bufferBytes = buf.size;
                totalBytesWritten += bufferBytes;
                Coroutines.checkOffsetAndCount(bufferBytes, 0L, bufferBytes);
                BufferSegment seg = buf.head;
                while(bufferBytes > 0L) {
                    seg.getClass();
                    // Each write covers the smaller of the bytes left and the segment's
                    // pos-to-limit span. Example: 10000 bytes in segments of 8192 and 1808 take
                    // two writes.
                    int segBytes = (int)Math.min(bufferBytes, (long)(seg.limit - seg.pos));
                    out.write(seg.data, seg.pos, segBytes);
                    seg.pos += segBytes;
                    buf.size -= (long)segBytes;
                    bufferBytes -= (long)segBytes;
                    // pos, buf.size and bufferBytes fall by the same amount per write. An
                    // exhausted segment is unlinked as head and returned to the pool before moving
                    // on.
                    if (seg.pos == seg.limit) {
                        BufferSegment next = seg.next();
                        buf.head = next;
                        BufferSegmentPool.recycle(seg);
                        seg = next;
                    }
                }
            }

            return totalBytesWritten;
        }

        StateChecks.fail("closed");
        return 0;
    }
}
