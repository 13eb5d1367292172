package unnamed;

import java.util.LinkedHashSet;

/**
 * The zap engine's same-feed tracker: it keeps the feed key that the latest streams were served
 * (the final URL, content type and length of the response) and the channels that were served it.
 * When three different channels are served the same feed within ten minutes of each other, the
 * provider is serving one feed for all of them, and the verdict raises it. A change of network,
 * route or source starts the tracking over (a new generation: samples taken before it are dropped).
 */
public final class FeedCache {
    /** Samples further apart than this don't count as one run. */
    public static final long WINDOW_MS = 600000L;
    /** Channels that must share one feed before it is taken for the provider's single feed. */
    public static final int SAME_FEED_CHANNELS = 3;

    /** Milliseconds. */
    public final Supplier2 timeSource;
    /** Bumped whenever the tracking starts over. */
    public int generation;
    /** The feed key the latest samples share, or null. */
    public String confirmedFeed;
    /** When the latest sample of confirmedFeed was recorded. */
    public long confirmedAt;
    /** The feed key found served for SAME_FEED_CHANNELS channels, or null. */
    public String resolvedFeed;
    /** The channels that were served confirmedFeed. */
    public final LinkedHashSet<String> sampleIds = new LinkedHashSet<>();
    /** Why the tracking last started over, handed on with the next verdict; null once handed on. */
    public NetworkChangeReason cleared = NetworkChangeReason.PROCESS;

    public FeedCache(Supplier2 timeSource) {
        timeSource.getClass();
        this.timeSource = timeSource;
    }

    /** Whether a run of samples is being tracked. */
    public final boolean isConfirmed() {
        return this.confirmedFeed != null;
    }

    /** A sample of the response to request, which ended at target with this content type and length (-1: unknown). */
    public final synchronized FeedSample createTicket(StreamRequest request, String target, String contentType, long totalBytes) {
        request.getClass();
        target.getClass();
        String feedKey = null;
        if (totalBytes >= 0) {
            int query = target.indexOf('?');
            String url = query >= 0 ? target.substring(0, query) : target;
            String mime = contentType != null
                    ? StringUtils.trim(StringUtils.substringBefore(';', contentType, contentType)).toString().toLowerCase()
                    : "";
            feedKey = url + "|" + mime + "|" + totalBytes;
        }
        long now = ((Number) this.timeSource.now()).longValue();
        return new FeedSample(request.channel, feedKey, now, this.generation);
    }

    /**
     * Records sample and says what it shows. A stale sample (taken ten minutes ago or more) is
     * reported as a query: it neither counts nor raises.
     */
    public final synchronized Verdict record(FeedSample sample, boolean stale) {
        sample.getClass();
        NetworkChangeReason reason = this.cleared;
        this.cleared = null;
        String feedKey = sample.feedKey;
        if (feedKey == null) {
            return new Verdict(sample.id, this.sampleIds.size(), stale, false, false, reason);
        }
        if (stale) {
            return new Verdict(sample.id, this.sampleIds.size(), true, true, false, reason);
        }
        long now = ((Number) this.timeSource.now()).longValue();
        if (this.confirmedFeed != null && !feedKey.equals(this.confirmedFeed)) {
            restart();
            if (reason == null) {
                reason = NetworkChangeReason.DIFFERENT;
            }
        } else if (this.confirmedFeed != null && now - this.confirmedAt >= WINDOW_MS) {
            restart();
            if (reason == null) {
                reason = NetworkChangeReason.IDLE;
            }
        }
        this.confirmedFeed = feedKey;
        this.confirmedAt = now;
        this.sampleIds.add(sample.id);
        int count = this.sampleIds.size();
        boolean raise = false;
        if (count >= SAME_FEED_CHANNELS && !feedKey.equals(this.resolvedFeed)) {
            this.resolvedFeed = feedKey;
            raise = true;
        }
        return new Verdict(sample.id, count, false, true, raise, reason);
    }

    /** Starts the tracking over for this reason: samples taken before now no longer count. */
    public final synchronized void reset(NetworkChangeReason reason) {
        reason.getClass();
        this.generation++;
        restart();
        this.cleared = reason;
    }

    private void restart() {
        this.confirmedFeed = null;
        this.confirmedAt = 0L;
        this.resolvedFeed = null;
        this.sampleIds.clear();
    }
}
