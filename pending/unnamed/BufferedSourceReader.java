/*
 * Copies bytes into a DeflateChunkWriter as they are read. Y reads through the superclass's r,
 * then drains pending through the 8192-byte scratch array into the writer's 65536-byte buffer,
 * calling flush each time that buffer fills. The first IOException in this copying sets closed,
 * calls b on pending and notifies errorListener. From then on, reads pass through without copying.
 */
package unnamed;

import java.io.IOException;

public final class BufferedSourceReader extends f43 {
    public final nb0 pending;
    public final DeflateChunkWriter chunk;
    public boolean closed;
    public final byte[] scratch;
    public final DiffRequest errorListener;

    public BufferedSourceReader(bc0 delegate, DeflateChunkWriter chunk, DiffRequest errorListener) {
        super(delegate);
        this.pending = new nb0();
        this.scratch = new byte[8192];
        this.chunk = chunk;
        this.errorListener = errorListener;
    }

    @Override
    public final long Y(long byteCount, nb0 sink) {
        byte[] data = this.scratch;
        nb0 buffered = this.pending;

        // sink.s is captured before the read and passed along with read to sink.m, so that the
        // call receives the offset at which this read started.
        long start = sink.s;
        long read = r.Y(byteCount, sink);
        // A non-positive result or a closed reader returns at once, so after a failure the data
        // still reaches the caller but no longer reaches the writer.
        if (read <= 0 || closed) {
            return read;
        }
        try {
            // No call below declares IOException; this keeps the handler legal.
            if (false) {
                throw (IOException) null;
            }
            sink.m(buffered, start, read);
            while (!buffered.g()) {
                int offset = 0;
                // Takes at most 8192 bytes per pass, and the outer loop repeats until pending
                // reports g. A result of zero or less skips the copy for that pass.
                int copied = buffered.read(data, 0, data.length);
                if (copied > 0) {
                    DeflateChunkWriter writer = this.chunk;
                    // Fills the writer's 64 KiB block, flushing it whenever it becomes full.
                    while (copied > 0) {
                        // Example: with position 60000 and copied 8192, count is 5536 and position
                        // reaches 65536, which triggers flush. The remaining 2656 bytes are then
                        // copied from offset 5536 on the next inner pass.
                        int count = Math.min(65536 - writer.position, copied);
                        System.arraycopy(data, offset, writer.buffer, writer.position, count);
                        int filled = writer.position += count;
                        offset += count;
                        copied -= count;
                        if (filled == 65536) {
                            writer.flush();
                        }
                    }
                }
            }
            return read;
        } catch (IOException cause) {
            closed = true;
            buffered.b();
            errorListener.onError();
            return read;
        }
    }
}
