package unnamed;

import java.io.Closeable;
import java.io.InputStream;

/** Body of a response, read from a buffered source; closing it closes the source. */
public abstract class ResponseBody implements Closeable {
    /**
     * Null by default, so a body need not declare a content type.
     */
    public ContentKind contentType() {
        return null;
    }

    public abstract long contentLength();

    public abstract BufferedSource source();

    public final InputStream byteStream() {
        return source().inputStream();
    }

    @Override
    public void close() {
        // Closes whatever source() returns at the time of the call.
        IoUtils.closeQuietly(source());
    }

    /** A body with no content. */
    public static final BufferedBody EMPTY_RESPONSE;
    static {
        ByteString empty = ByteString.EMPTY;
        empty.getClass();
        DataBuffer buffer = new DataBuffer();
        buffer.write(empty);
        // The length is read from the written bytes, so it matches the buffer.
        long length = empty.data.length;
        EMPTY_RESPONSE = new BufferedBody(length, buffer);
    }
}
