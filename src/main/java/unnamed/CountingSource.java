package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** Hands reads on to its source and counts the bytes they returned. */
public final class CountingSource extends ForwardingSource {
    public long bytesRead;

    public CountingSource(Source source) {
        super(source);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        if (read > 0L) {
            this.bytesRead += read;
        }
        return read;
    }
}
