/*
 * Compresses buffered input as one independent deflate stream per block and hands each frame to a
 * FrameWriter over a buffered data stream. The constructor writes the header at once. flushBlock
 * turns the first pendingCount bytes of inBuffer into one frame, and finish writes any remaining
 * block and the trailer, then closes. Once the writer is closed, finish and close do nothing.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Deflater;

/**
 * Writes a header frame (0x01, producer id, kind), deflate blocks (0x02 + compressed data) and a trailer
 * (0x03 + total uncompressed length).
 */
public final class DeflateChunkWriter {
    public final DataOutputStream out;

    public final FrameWriter chunkWriter;

    /**
     * Holds uncompressed input waiting for the next block; only its first pendingCount bytes are
     * valid.
     */
    public final byte[] inBuffer = new byte[64 * 1024];

    public final byte[] outBuffer = new byte[8192];

    public final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(32784);

    public final Deflater deflater = new Deflater(Deflater.BEST_SPEED);

    public int pendingCount;

    /**
     * Sum of the uncompressed bytes already flushed; for blocks of 65536 and 1000 bytes, the
     * trailer carries 66536.
     */
    public long totalWritten;

    public boolean closed;

    public DeflateChunkWriter(OutputStream stream, long producerId, MediaKind mediaKind, SealedValueCodec codec) {
        stream.getClass();
        codec.getClass();

        var output = new BufferedOutputStream(stream, 32768);

        out = new DataOutputStream(output);
        chunkWriter = new FrameWriter(out, codec, AddressKey.XTREAM_STAGE);

        try {
            // The header is 10 bytes: a marker, an 8-byte producer id, and kind 1 for films or 2
            // for anything else.
            var kind = mediaKind == MediaKind.FILM ? (byte) 1 : (byte) 2;
            var header = ByteBuffer.allocate(10);
            header.put((byte) 1);
            header.putLong(producerId);
            header.put(kind);
            chunkWriter.writeFrame(Long.MAX_VALUE, header.array());
        } catch (Throwable e) {
            try {
                close();
            } catch (Throwable ignored) {
            }
            throw e;
        }
    }

    public void close() throws IOException {
        if (closed) {
            return;
        }

        closed = true;
        try {
            out.close();
        } finally {
            // The deflater's native memory is freed even if closing the stream throws.
            deflater.end();
        }
    }

    public void finish() throws IOException {
        if (closed) {
            return;
        }

        try {
            if (pendingCount > 0) {
                flushBlock();
            }

            var trailer = ByteBuffer.allocate(9);
            trailer.put((byte) 3);
            trailer.putLong(totalWritten);
            chunkWriter.writeFrame(Long.MAX_VALUE, trailer.array());
            out.flush();
        } finally {
            close();
        }
    }

    public void flushBlock() {
        // Resetting first makes every block a complete deflate stream that can be inflated on its
        // own.
        deflater.reset();
        var compressor = deflater;
        compressor.setInput(inBuffer, 0, pendingCount);
        deflater.finish();

        byteBuffer.reset();
        byteBuffer.write(2);

        // Output is drained in 8192-byte pieces until the deflater reports that the whole block
        // has been written.
        while (!deflater.finished()) {
            int bytes = deflater.deflate(outBuffer);
            if (bytes > 0) {
                byteBuffer.write(outBuffer, 0, bytes);
            }
        }

        var payload = byteBuffer.toByteArray();
        chunkWriter.writeFrame(Long.MAX_VALUE, payload);
        totalWritten += pendingCount;
        pendingCount = 0;
    }
}
