package unnamed;

import java.io.IOException;

/**
 * Records whether any upstream read failed with an IOException. The flag is never reset.
 */
public final class ErrorTrackingSource extends DelegatingSource {
    public boolean failed;

    public ErrorTrackingSource(SourceStream delegate) {
        super(delegate);
    }

    @Override
    public final long read(long byteCount, SegmentBuffer sink) {
        sink.getClass();
        try {
            return super.read(byteCount, sink);
        } catch (Exception e) {
            // Remember that the upstream read failed with an I/O error.
            if (e instanceof IOException) {
                failed = true;
            }
            // Other exceptions are rethrown without setting the flag.
            throw e;
        }
    }
}
