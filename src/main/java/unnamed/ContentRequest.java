package unnamed;

/**
 * A content request bound to its client, source, options and tracker (ContentClient.createLoader),
 * run later with the caller's state-change callback.
 */
public final class ContentRequest {
    public final Object client;
    public final Object failure;
    public final Object cancelToken;
    public final Object tracker;

    public ContentRequest(Object client, Object failure, Object cancelToken, Object tracker) {
        this.client = client;
        this.failure = failure;
        this.cancelToken = cancelToken;
        this.tracker = tracker;
    }
}
