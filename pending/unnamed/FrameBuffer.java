/*
 * Pairs a byte source and sink with a 64-byte BitStream scratch buffer and three status flags, all
 * false after construction.
 */
package unnamed;

public final class FrameBuffer {
    public final BitStream buffer;
    public boolean dirty;
    public boolean failed;
    public boolean finished;
    public final ByteSource source;
    public final ByteSink sink;

    public FrameBuffer(final ByteSource bufferedSource, final ByteSink bufferedSink) {
        this.source = bufferedSource;
        this.sink = bufferedSink;
        this.buffer = new BitStream(64, new byte[64]);
    }
}
