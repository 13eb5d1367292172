package unnamed;

import okio.BufferedSource;

/**
 * Reads a playlist body a line at a time: its source, the bytes consumed so far (newlines
 * included), how far the current line may read, and whether the last line was cut short.
 */
public final class LineReader {
    public final BufferedSource source;
    public long bytesRead;
    public long limit;
    public boolean oversized;

    public LineReader(BufferedSource source) {
        this.source = source;
    }

    /** A line's bytes as text, in the charset playlist text is read with. */
    public String decode(byte[] bytes) {
        return new String(bytes, TextCharsets.DEFAULT);
    }
}
