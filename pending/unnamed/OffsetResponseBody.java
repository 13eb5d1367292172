/*
 * A ResponseBody that reports the stored long as its content length and returns the given
 * SourceBuffer as its source.
 */
package unnamed;

public final class OffsetResponseBody extends ResponseBody {
    public final long offset;
    public final SourceBuffer source;

    public OffsetResponseBody(long offset, SourceBuffer source) {
        this.offset = offset;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return offset;
    }

    @Override
    public final BufferedSource source() {
        return source;
    }
}
