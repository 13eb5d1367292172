/*
 * Buffers writes in a SegmentBuffer in front of a SampleSink. Each write appends to the buffer and
 * then emits every complete segment. flush pushes the whole buffer and flushes the sink. close
 * writes what is left, closes the sink and then marks itself closed. Every write-like method
 * checks closed first and reports "closed" through Preconditions3.failWith instead of writing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedSink implements ByteSink {
    public boolean closed;
    public final SampleSink sink;
    public final SegmentBuffer buffer;

    public BufferedSink(SampleSink sink) {
        this.sink = sink;
        this.buffer = new SegmentBuffer();
    }

    @Override
    public final ByteSink writeString(String string) {
        if (!this.closed) {
            this.buffer.writeString(string);
            emitCompleteSegments();
            return this;
        }
        Preconditions3.failWith("closed");
        return null;
    }

    @Override
    public final void write(long j, SegmentBuffer source) {
        if (!this.closed) {
            this.buffer.write(j, source);
            emitCompleteSegments();
            return;
        }
        Preconditions3.failWith("closed");
    }

    /**
     * Chainable: returns this so calls can be strung together, and it is also run after every
     * typed write.
     */
    public final ByteSink emitCompleteSegments() {
        if (!this.closed) {
            SegmentBuffer segmentBuffer = this.buffer;
            long size = segmentBuffer.size;
            long j = 0L;
            if (size != 0L) {
                Segment segment = segmentBuffer.head;
                Segment segment2 = segment.next;
                int limit = segment2.limit;
                // holds back the bytes of an unfinished tail segment
                if (limit < 8192 && segment2.shared) {
                    // Example: size 10000 with that segment at pos 0 and limit 1808 emits 10000 -
                    // 1808 = 8192 bytes and keeps 1808 buffered.
                    j = size - (long) (limit - segment2.pos);
                } else {
                    j = size;
                }
            }
            // An empty buffer, or one holding only a held-back partial segment, writes nothing to
            // the sink.
            if (j > 0L) {
                this.sink.write(j, segmentBuffer);
            }
            return this;
        }
        Preconditions3.failWith("closed");
        return null;
    }

    public final ByteSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        Preconditions3.failWith("closed");
        return null;
    }

    @Override
    public final void close() {
        // A second close returns at once because closed is already set.
        SampleSink sink = this.sink;
        if (this.closed) {
            return;
        }
        Throwable th = null;
        try {
            SegmentBuffer segmentBuffer = this.buffer;
            long size = segmentBuffer.size;
            if (size > 0L) {
                sink.write(size, segmentBuffer);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            sink.close();
        } catch (Throwable th3) {
            // When both the write and the close fail, the first throwable is kept.
            if (th == null) {
                th = th3;
            }
        }
        // closed is set even when a step failed, so later calls see the sink as closed.
        this.closed = true;
        if (th != null) {
            // sneakyThrow never returns; the outer throw only gives the statement a throwing form.
            throw sneakyThrow(th);
        }
    }

    public final ByteSink writeLong(long j) {
        if (!this.closed) {
            this.buffer.writeLong(j);
            emitCompleteSegments();
            return this;
        }
        Preconditions3.failWith("closed");
        return null;
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            SegmentBuffer segmentBuffer = this.buffer;
            long size = segmentBuffer.size;
            SampleSink sampleSink = this.sink;
            // Unlike emitCompleteSegments, flush sends partial segments too.
            if (size > 0L) {
                sampleSink.write(size, segmentBuffer);
            }
            sampleSink.flush();
            return;
        }
        Preconditions3.failWith("closed");
    }

    @Override
    public final SinkTimeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    public final ByteSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        Preconditions3.failWith("closed");
        return null;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final int write(ByteBuffer source) {
        if (!this.closed) {
            // Returns the byte count reported by the buffer, not what reached the sink.
            int written = this.buffer.write(source);
            emitCompleteSegments();
            return written;
        }
        Preconditions3.failWith("closed");
        return 0;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
