/*
 * Caps reads from an in-memory byte stream at a byte budget. Each read, skip and available call is
 * clipped to remaining, and whatever is consumed is deducted from it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads at most {@code remaining} bytes from the wrapped stream; once they are
 * used up, every read returns -1.
 */
public final class LimitedInputStream2 extends FilterInputStream {
    public int remaining;

    public LimitedInputStream2(ByteArrayInputStream in, int remaining) {
        super(in);
        this.remaining = remaining;
    }

    @Override public int available() throws IOException {
        return Math.min(super.available(), remaining);
    }

    @Override public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int result = super.read();
        if (result >= 0) {
            remaining--;
        }
        return result;
    }

    @Override public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // Asks for no more than the budget. Example: with remaining 3 and byteCount 10, it
        // requests 3; if 3 arrive, the next read returns -1.
        int result = super.read(buffer, byteOffset, Math.min(byteCount, remaining));
        if (result >= 0) {
            remaining -= result;
        }
        return result;
    }

    @Override public long skip(long byteCount) throws IOException {
        // Skips at most the budget and deducts what was skipped; once the budget is at zero it
        // asks to skip nothing.
        long skipped = super.skip(Math.min(byteCount, remaining));
        if (skipped >= 0) {
            remaining -= skipped;
        }
        return skipped;
    }
}
