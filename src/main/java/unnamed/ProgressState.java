package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One timed stream HTTP request, carried as a request attribute: the host it reached, the status
 * code and the time to the response headers, for the stream step log. The first finish claims
 * {@link #done}, so a request logs its end once.
 */
public final class ProgressState {
    public final long startMillis;
    public volatile String currentHost;
    public volatile Integer statusCode;
    public volatile Long headerMs;
    public final AtomicInteger requestCount = new AtomicInteger();
    public final AtomicBoolean done = new AtomicBoolean(false);

    public ProgressState(long startMillis, String currentHost) {
        this.startMillis = startMillis;
        this.currentHost = currentHost;
    }
}
