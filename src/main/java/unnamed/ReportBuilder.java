package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Collects a problem report line by line. Once the next line would take the text past what a
 * saved report may hold (64 KiB), a last "[truncated]" line is added and every later line is
 * refused.
 */
public final class ReportBuilder {
    /** Room is kept under the 64 KiB report limit for the closing "[truncated]" line. */
    public static final int MAX_BYTES = 65536 - 16;

    public final StringBuilder text = new StringBuilder();
    public boolean truncated;
    public int bytes;

    /** Adds line and a newline; false when the report is full and the line was left out. */
    public final boolean append(String line) {
        if (truncated) {
            return false;
        }
        int size = line.getBytes(StandardCharsets.UTF_8).length + 1;
        if (bytes + size > MAX_BYTES) {
            truncated = true;
            text.append("[truncated]\n");
            return false;
        }
        text.append(line).append('\n');
        bytes += size;
        return true;
    }
}
