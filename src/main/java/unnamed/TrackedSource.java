package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * A response body read under an import's ExecutionTracker: the tracker is paused while a read
 * waits on the network, so the import's active time leaves the download out.
 */
public final class TrackedSource extends ForwardingSource {
    public final ExecutionTracker tracker;

    public TrackedSource(Source source, ExecutionTracker tracker) {
        super(source);
        this.tracker = tracker;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        tracker.pause();
        try {
            return super.read(sink, byteCount);
        } finally {
            tracker.resume();
        }
    }
}
