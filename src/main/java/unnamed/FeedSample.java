package unnamed;

/**
 * One sample of what a stream request was served: the channel it was for, when it was taken, the
 * tracker generation it belongs to and the served feed's key (null when the response can't be
 * compared: its length is unknown). {@link FeedCache#createTicket} makes it; a
 * {@link SameFeedProbe} hands it to {@link FeedCache#record}.
 */
public final class FeedSample {
    /** The channel the request was for. */
    public final String id;
    /** The served feed: final URL (without query), content type and length; null if not comparable. */
    public final String feedKey;
    /** When the sample was taken, on the cache's time source. */
    public final long timestamp;
    /** The cache generation when the sample was taken; samples of an older generation are dropped. */
    public final int generation;

    public FeedSample(String id, String feedKey, long timestamp, int generation) {
        id.getClass();
        this.id = id;
        this.feedKey = feedKey;
        this.timestamp = timestamp;
        this.generation = generation;
    }

    @Override
    public String toString() {
        return "FeedSample(id=" + id + ", feedKey=" + feedKey + ", timestamp=" + timestamp
                + ", generation=" + generation + ")";
    }
}
