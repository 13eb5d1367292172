/*
 * Wraps a stream so that every byte delivered by read or skip adds to bytesRead. A call that
 * pushes the count past the limit throws a TOO_LARGE error tagged with the stage, and nothing in
 * this class ever zeroes the count.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A streamed catalogue's input: counts the bytes read since the caller last reset bytesRead
 * (once per array element) and fails the parse as TOO_LARGE when one element passes the limit.
 */
public final class LimitedInputStream extends FilterInputStream {
    public final long limit;
    public final Stage2 stage;
    public long bytesRead;

    public LimitedInputStream(InputStream in, long limit) {
        this(in, limit, Stage2.LIVE_STREAMS);
    }

    public LimitedInputStream(InputStream in, long limit, Stage2 stage) {
        super(in);
        this.limit = limit;
        this.stage = stage;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        if (skipped > 0) {
            count(skipped);
        }
        return skipped;
    }

    private void count(long n) {
        bytesRead += n;
        // The test is strictly greater, so with a limit of 100 the 100th byte passes and the 101st
        // throws. The bytes are already consumed from the source when it throws.
        if (bytesRead > limit) {
            throw LimitedInputStream.<RuntimeException>sneakyThrow(new ErrorWithLocation(null, ErrorKind.TOO_LARGE, stage));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
