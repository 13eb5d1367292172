package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * An Okio source wrapper that passes reads through and sets failed once any read throws an
 * IOException. The flag is never cleared, and every exception is rethrown unchanged.
 */
public final class ErrorTrackingSource extends ForwardingSource {
    public boolean failed;

    public ErrorTrackingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // A null sink throws NullPointerException before the delegate is touched.
        sink.getClass();
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // Remember that the upstream read failed with an I/O error.
            if (e instanceof IOException) {
                failed = true;
            }
            throw e;
        }
    }
}
