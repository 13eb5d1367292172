/*
 * Carries one of three shapes, chosen by constructor and recorded in kind. Kind 0 is a stream-step
 * logger that formats HTTP progress lines and writes them through an Invokable2. Kind 1 is a
 * same-feed probe that pairs with another probe over a shared FeedCache. Kind 2 is a plain holder
 * of strings. The untyped fields are reused per shape, so each method casts them to the types its
 * shape stores. For a probe, channel holds a pending FeedSample and format the claimed partner.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SameFeedProbe {
    // 0: stream step logging, 1: same-feed probe, 2: plain value holder
    public byte kind;
    public final Object cache;
    public final Object listener;
    /**
     * An AtomicBoolean for the logger and probe shapes, but the plain string passed in for the
     * holder shape.
     */
    public final Serializable finished;

    public Object channel;
    public Object format;
    public boolean preload;

    public SameFeedProbe(FeedCache cache, Invokable listener) {
        kind = 1;
        this.cache = cache;
        this.listener = listener;
        this.finished = (Serializable)(new AtomicBoolean(false));
    }

    /**
     * The int argument is ignored; this only delegates to the two-argument constructor.
     */
    public SameFeedProbe(FeedCache cache, Invokable listener, int _void) {
        this(cache, listener);
    }

    public SameFeedProbe(String channel, String format, String cache, String listener, String finished, boolean preload) {
        kind = 2;
        this.channel = channel;
        this.format = format;
        this.cache = cache;
        this.listener = listener;
        this.finished = (Serializable)finished;
        this.preload = preload;
    }

    public SameFeedProbe(StreamRequest request, boolean preload, Invokable2 cache, Supplier2 listener) {
        kind = 0;
        // Rejects a null request up front with NullPointerException.
        request.getClass();

        this.preload = preload;
        this.cache = cache;
        this.listener = listener;
        StatusLabels companion = PlaybackLogger.COMPANION;
        // The channel is kept only as its sha256Prefix, and format as the format's label.
        String channel2 = StatusLabels.sha256Prefix(request.channel);
        this.channel = channel2;
        this.format = request.format.label;
        this.finished = (Serializable)(new AtomicBoolean(false));
    }

    /**
     * Builds a line like step-http[ kind=preload] host=H ch=C eng=exo fmt=F code=N hdrMs=N
     * ttfbMs=N reqs=N status=S and passes it, tagged with step i, to the Invokable2 in cache. A
     * missing value prints as a dash, so code 200 with no header time gives code=200 hdrMs=-.
     */
    public final void logStep(int i, ProgressState stateTracker, Long elapsedMs, String status) {
        String codeText;
        String preload;
        preload = (this.preload ? " kind=preload" : "");
        Invokable2 cache = (Invokable2)this.cache;

        Integer step = (i);
        String host = stateTracker.currentHost;
        String channel = (String)this.channel;
        String format = (String)this.format;
        Integer code = stateTracker.statusCode;
        String code2;
        if (code != null) {
            codeText = String.valueOf(code);
            code2 = codeText;
        } else {
            code2 = "-";
        }
        Long hdrMs = stateTracker.headerMs;
        String hdrText;
        if (hdrMs != null) {
            hdrText = String.valueOf(hdrMs);
        } else {
            hdrText = "-";
        }
        String hdrMs2 = hdrText;
        String ttfbText = "-";
        if (elapsedMs != null) {
            ttfbText = String.valueOf(elapsedMs);
        }
        String ttfbMs = ttfbText;

        int reqs = stateTracker.requestCount.get();
        StringBuilder sb = StringHelpers.concatFiveToBuilder("step-http", preload,
                " host=", host,
                " ch=");
        StringHelpers.appendAll(sb,
                channel, " eng=exo fmt=", format,
                " code=");
        StringHelpers.appendAll(sb,
                code2,
                " hdrMs=", hdrMs2,
                " ttfbMs=");
        StringBuilder sb2 = sb.append(ttfbMs);
        sb2.append(" reqs=").append(reqs).append(" status=").append(status);

        cache.log(step, sb2.toString());
    }

    public final void finishEmpty(ProgressState progress, boolean canceled) {
        progress.getClass();

        // Shared by both finish methods, so only the first finishing call for a given
        // ProgressState passes this compareAndSet.
        if (!progress.done.compareAndSet(false, true)) {
            return;
        }
        // Logged as step 5 with no elapsed time, so ttfbMs prints a dash; nothing is logged once
        // finished has been set.
        if (!((AtomicBoolean) this.finished).get()) {
            logStep(5, progress, null, canceled ? "canceled" : "empty");
        }
    }

    /**
     * Same as finishEmpty except that the non-canceled status reads network_error.
     */
    public final void finishNetworkError(ProgressState progress, boolean canceled) {
        progress.getClass();
        if (!progress.done.compareAndSet(false, true)) {
            return;
        }
        if (!((AtomicBoolean) this.finished).get()) {
            logStep(5, progress, null, canceled ? "canceled" : "network_error");
        }
    }

    /**
     * Lets a probe without a listener attach to another probe that has one, then decides whether
     * the pending sample matches the feed the cache has settled on. Returns true only for a
     * positive decision and false otherwise.
     */
    public final boolean claimSameFeed(SameFeedProbe other, android.os.Handler coroutineScope) {
        Invokable listener = (Invokable) this.listener;
        boolean sameFeed = false;
        if (listener == null && other != null && (Invokable) other.listener != null) {
            FeedSample pending;
            // The claim happens under this probe's lock, so a second caller finds format already
            // set and gets false.
            synchronized (this) {
                if ((SameFeedProbe) this.format != null) {
                    return false;
                }
                this.format = other;
                pending = (FeedSample) this.channel;
            }
            // With no pending sample the partner stays recorded in format but nothing is posted.
            if (pending != null) {
                FeedCache cache = (FeedCache) this.cache;
                synchronized (cache) {
                    // A sample from a different cache generation is never matched.
                    if (pending.generation == cache.generation) {
                        long now = ((Number) cache.timeSource.now()).longValue();
                        // samples older than ten minutes are not considered
                        if (now - pending.timestamp < 600000L) {
                            String feedKey = pending.feedKey;
                            if (feedKey != null) {
                                int confirmedMatch;
                                // The confirmation counts only when it names this feed key and is
                                // not both confirmed and ten minutes or more old.
                                if (cache.isConfirmed() && now - cache.confirmedAt >= 600000L || !feedKey.equals(cache.confirmedFeed)) {
                                    confirmedMatch = 0;
                                } else {
                                    confirmedMatch = 1;
                                }
                                String resolved;
                                if (confirmedMatch != 0) {
                                    resolved = cache.resolvedFeed;
                                } else {
                                    resolved = null;
                                }
                                if (resolved != null) {
                                    sameFeed = resolved.equals(feedKey);
                                } else if ((confirmedMatch == 0 ? 1 : cache.sampleIds.size() + (!cache.sampleIds.contains(pending.id) ? 1 : 0)) >= 3) {
                                    sameFeed = true;
                                }
                            }
                        }
                    }
                }
                // Posted whether or not the feeds matched, after the cache lock is released.
                coroutineScope.post(new TaggedTask(other, pending, (byte) 25));
                return sameFeed;
            }
        }
        return false;
    }

    /**
     * Records a verdict sample in the shared cache at most once per probe, then hands the
     * resulting Verdict to the listener.
     */
    public final void notifyResult(FeedSample verdict) {
        if (((AtomicBoolean) this.finished).compareAndSet(false, true)) {
            boolean ambiguousNormal;
            FeedCache cache = (FeedCache)this.cache;
            Verdict verdict2;
            synchronized (cache) {
                verdict.getClass();
                // A sample from another generation is dropped, and the listener is not called.
                if (verdict.generation != cache.generation) {
                    verdict2 = null;
                } else {
                    Supplier2 timeSource = cache.timeSource;
                    long now = ((Number) timeSource.now()).longValue();
                    long age = now - verdict.timestamp;
                    // A sample ten minutes old or older sets the flag passed to record.
                    ambiguousNormal = age >= 600000L;
                    verdict2 = cache.record(verdict, ambiguousNormal);
                }
            }
            // The listener runs outside the cache lock, and only when record returned a Verdict.
            if (verdict2 != null) {
                Invokable listener = (Invokable)this.listener;
                if (listener != null) {
                    listener.invoke(verdict2);
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Only the probe shape has a fixed name; the other shapes fall back to Object's default.
        switch (kind) {
            case 1:
                return "SameFeedProbe";
            default:
                return super.toString();
        }
    }
}
