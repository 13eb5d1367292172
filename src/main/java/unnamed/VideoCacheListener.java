/*
 * Observes media3 data-source transfers for one StreamRequest. When a network transfer starts on
 * exactly the request's host URL, it reads the URI actually being fetched and the Content-Type and
 * Content-Length headers, then tells the optional ResponseHeadersListener. It then records any
 * redirect in the shared RedirectMemory under that object's lock and calls its owner only when the
 * stored redirect changes. Last, it hands the same response data to the request's SameFeedProbe,
 * if any, so that one cache ticket is created. Network byte counts go to a shared AtomicLong; the
 * end and initializing callbacks only check their arguments.
 */
package unnamed;

import android.net.Uri;

import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class VideoCacheListener implements androidx.media3.datasource.TransferListener {

    public final StreamRequest request;

    public final RedirectMemory cacheTracker;

    public final AtomicLong bytesTransferred;

    public final ResponseHeadersListener listener;

    public VideoCacheListener(StreamRequest request, RedirectMemory cacheTracker, AtomicLong bytesTransferred, ResponseHeadersListener listener) {
        // getClass() acts as a null check: request and tracker must be non-null, while the counter
        // and listener may be null and are tested before use.
        request.getClass();
        cacheTracker.getClass();

        this.request = request;
        this.cacheTracker = cacheTracker;
        this.bytesTransferred = bytesTransferred;
        this.listener = listener;
    }

    // TransferListener implementation

    @Override
    public void onTransferStart(androidx.media3.datasource.DataSource session, androidx.media3.datasource.DataSpec dataSpec, boolean initial) {
        // Any Throwable, including the checked exception that MessageDigest.getInstance declares,
        // is rethrown unchanged through sneakyThrow.
        try {
            dataSpec.getClass();
            // In the TransferListener contract the third argument is the network flag, so
            // non-network reads are ignored.
            if (initial) {
                String dataUrl = dataSpec.uri.toString();
                // Only transfers whose requested URI text equals request.host are examined; all
                // other transfers are ignored.
                if (Equality.areEqual(dataUrl, request.host)) {

                    // Determine redirect target and content type
                    Uri dataSourceUri = session.getUri();
                    // The source's current URI can differ from dataSpec.uri after a redirect; when
                    // the source reports none, redirectedUrl stays null and redirect bookkeeping
                    // is skipped.
                    String redirectedUrl = dataSourceUri != null ? dataSourceUri.toString() : null;
                    Map<String, List<String>> headers = session.getResponseHeaders();

                    // Header names are matched ignoring case, and the first matching entry wins
                    // with only its first value used; a missing header or an empty value list
                    // leaves contentTypeHeader null.
                    String ctKey = "Content-Type";
                    Set<Map.Entry<String, List<String>>> entriesCt = headers.entrySet();
                    Iterator<Map.Entry<String, List<String>>> iterCt = entriesCt.iterator();
                    Iterator<Map.Entry<String, List<String>>> iterCt2 = iterCt;
                    Map.Entry<String, List<String>> entryCt;
                    while (true) {
                        if (!iterCt2.hasNext()) {
                            entryCt = null;
                            break;
                        }
                        entryCt = iterCt2.next();
                        String key = entryCt.getKey();
                        key.getClass();
                        if (key.equalsIgnoreCase(ctKey)) {
                            break;
                        }
                    }
                    List<String> values = entryCt != null ? entryCt.getValue() : null;
                    String contentTypeHeader = values != null ? ListUtils.firstOrNull(values) : null;

                    // Determine content length
                    long totalBytes = -1;
                    // totalBytes stays -1 when the header is absent, has no value, is not a number
                    // or is negative; for example, " 1048576 " gives 1048576, while "abc" or "-5"
                    // give -1.
                    String lkKey = "Content-Length";
                    Set<Map.Entry<String, List<String>>> entriesCl = session.getResponseHeaders().entrySet();
                    Iterator<Map.Entry<String, List<String>>> iterCl = entriesCl.iterator();
                    Iterator<Map.Entry<String, List<String>>> iterCl2 = iterCl;
                    while (iterCl2.hasNext()) {
                        Map.Entry<String, List<String>> entry = iterCl2.next();
                        String key = entry.getKey();
                        key.getClass();
                        if (key.equalsIgnoreCase(lkKey)) {
                            List<String> lengthList = entry.getValue();
                            String lengthValue = lengthList != null ? ListUtils.firstOrNull(lengthList) : null;
                            if (lengthValue != null) {
                                Long length = NumberParser2.toLongOrNull(StringUtils.trim(lengthValue).toString());
                                totalBytes = length != null && length.longValue() >= 0 ? length.longValue() : -1;
                            }
                            break;
                        }
                    }

                    // The listener hears about every matching transfer, including those with no
                    // redirect, before any redirect bookkeeping.
                    if (listener != null) {
                        listener.onResponse(redirectedUrl, contentTypeHeader);
                    }

                    // Redirect bookkeeping runs only when the fetched URL differs from the
                    // requested host.
                    if (redirectedUrl != null && !redirectedUrl.equals(request.host)) {
                        RedirectMemory tracker = cacheTracker;
                        StreamRequest req = request;
                        tracker.getClass();
                        req.getClass();

                        // Non-VOD redirects are fingerprinted when they leave the expected host
                        // or point to an MP4 body of known length
                        boolean persistentCandidate = false;
                        // VOD requests never become candidates and always go to the plain redirect
                        // map below.
                        if (!req.vod) {
                            Long br = req.requestedBitrate;
                            // The redirect counts as matched when no bitrate was requested, when
                            // PlaybackLogger finds that bitrate in the URL, or when both URLs
                            // normalize to the same host. An unmatched redirect is a candidate,
                            // and a matched one is a candidate only if it returns video/mp4 with a
                            // known length.
                            boolean matched = br == null
                                    || PlaybackLogger.COMPANION.containsId(br, redirectedUrl)
                                    || UrlSanitizer.INSTANCE.normalizeHost(req.displayName)
                                            .equals(UrlSanitizer.INSTANCE.normalizeHost(redirectedUrl));
                            if (!matched) {
                                persistentCandidate = true;
                            } else if (contentTypeHeader != null) {
                                // The MIME type is the header text cut at ';' and trimmed, so
                                // "video/mp4; codecs=avc1" compares as "video/mp4".
                                String mimeType = StringUtils.trim(StringUtils.substringBefore(';', contentTypeHeader, contentTypeHeader)).toString();
                                boolean isVideoMp4 = mimeType != null && mimeType.equalsIgnoreCase("video/mp4");
                                if (isVideoMp4 && totalBytes >= 0) {
                                    persistentCandidate = true;
                                }
                            }
                        }

                        if (persistentCandidate) {
                            String root = req.displayName;
                            boolean alreadyKnown;
                            // The tracker's lock guards both its pending and redirects maps; the
                            // owner callback is made only after the lock is released.
                            synchronized (tracker) {
                                long now = tracker.clock.millis();
                                Collection<PendingRedirect> values2 = tracker.pending.values();
                                values2.getClass();
                                Iterator<PendingRedirect> pitr = values2.iterator();
                                while (pitr.hasNext()) {
                                    PendingRedirect entry = pitr.next();
                                    entry.getClass();
                                    // Entries are dropped when they are 300000 ms old or more, or
                                    // when their timestamp lies in the future. With now = 1000000,
                                    // a timestamp of 800000 (age 200000) stays and one of 600000
                                    // (age 400000) is removed.
                                    long bytesTrack = now - entry.timestamp;
                                    boolean expired = !(bytesTrack >= 0 && bytesTrack < 300000L);
                                    if (expired) {
                                        pitr.remove();
                                    }
                                }
                                // The redirect URL is fingerprinted as lowercase hex SHA-256, so
                                // 32 digest bytes become 64 characters.
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                byte[] bytes = redirectedUrl.getBytes(TextCharsets.DEFAULT);
                                bytes.getClass();
                                byte[] hashBytes = digest.digest(bytes);
                                char[] symbols = new char[hashBytes.length << 1];
                                String hex = "0123456789abcdef";
                                int hi = 0;

                                for (int index = 0; index < hashBytes.length; ++index) {
                                    int value = hashBytes[index];
                                    // Masking with 255 keeps the high nibble in 0 to 15 even for
                                    // negative bytes, while the low nibble needs only & 15; byte
                                    // -1 (0xFF) gives "ff" and byte 0x3A gives "3a".
                                    int combined = value & 255;
                                    int hiNibble = combined >>> 4;
                                    int loNibble = value & 15;
                                    int targetIndex = hi++;
                                    symbols[targetIndex] = hex.charAt(hiNibble);
                                    targetIndex = hi++;
                                    symbols[targetIndex] = hex.charAt(loNibble);
                                }

                                String redirectedSig = new String(symbols);
                                PendingRedirect existing = tracker.pending.get(root);
                                // A matching signature leaves the old entry and its timestamp
                                // untouched, so the owner is not called again until that entry
                                // expires. A new or different signature replaces the entry and
                                // triggers the callback.
                                alreadyKnown = existing != null && existing.signature.equals(redirectedSig);
                                if (!alreadyKnown) {
                                    tracker.pending.put(root, new PendingRedirect(now, redirectedSig));
                                }
                            }
                            if (!alreadyKnown) {
                                tracker.owner.onRedirect(req, redirectedUrl);
                            }
                        } else {
                            // Non-candidates clear any pending fingerprint for the display name
                            // and store the redirect in the redirects map instead.
                            String root = req.displayName;
                            boolean changed;
                            synchronized (tracker) {
                                root.getClass();
                                tracker.pending.remove(root);
                                // A redirect back to the display name itself is not stored and
                                // reports no change.
                                if (redirectedUrl.equals(root)) {
                                    changed = false;
                                } else {
                                    long now = tracker.clock.millis();
                                    Collection<TimedValue> redirectValues = tracker.redirects.values();
                                    redirectValues.getClass();
                                    Iterator<TimedValue> ritr = redirectValues.iterator();
                                    while (ritr.hasNext()) {
                                        TimedValue entry = ritr.next();
                                        entry.getClass();
                                        long age = now - entry.timestamp;
                                        if (age >= 0 && age < 300000L) {
                                            continue;
                                        }
                                        ritr.remove();
                                    }
                                    Collection<PendingRedirect> pendingValues = tracker.pending.values();
                                    pendingValues.getClass();
                                    Iterator<PendingRedirect> pitr = pendingValues.iterator();
                                    while (pitr.hasNext()) {
                                        PendingRedirect entry = pitr.next();
                                        entry.getClass();
                                        long age = now - entry.timestamp;
                                        boolean expired = !(age >= 0 && age < 300000L);
                                        if (expired) {
                                            pitr.remove();
                                        }
                                    }
                                    // The stored entry is always replaced with a fresh timestamp,
                                    // but the owner is called only when the URL differs from the
                                    // previous one, or when there was none.
                                    TimedValue previous = tracker.redirects.get(root);
                                    changed = !Equality.areEqual(previous != null ? previous.value : null, redirectedUrl);
                                    tracker.redirects.put(root, new TimedValue(now, redirectedUrl));
                                }
                            }
                            if (changed) {
                                tracker.owner.onRedirect(req, redirectedUrl);
                            }
                        }
                    }

                    // The probe gets the fetched URL, or the requested host when the source
                    // reported none.
                    SameFeedProbe probe = request.options;
                    if (probe != null) {
                        String target = redirectedUrl != null ? redirectedUrl : request.host;
                        target.getClass();
                        Invokable listener = (Invokable) probe.listener;
                        // Without a listener, the preload flag lets only the first call create a
                        // ticket, and later calls return from the whole method. The ticket is
                        // built outside the lock and then published in channel. The format value
                        // read in that same locked step is notified afterwards.
                        if (listener == null) {
                            synchronized (probe) {
                                if (probe.preload) {
                                    return;
                                }
                                probe.preload = true;
                            }

                            FeedCache cache = (FeedCache) probe.cache;
                            FeedSample promise = cache.createTicket(request, target, contentTypeHeader, totalBytes);
                            SameFeedProbe next;
                            synchronized (probe) {
                                probe.channel = promise;
                                next = (SameFeedProbe) probe.format;
                            }

                            if (next != null) {
                                next.notifyResult(promise);
                            }
                        } else if (!((AtomicBoolean) probe.finished).compareAndSet(false, true)) {
                        } else {
                            Verdict output;
                            FeedCache cache = (FeedCache) probe.cache;
                            // Ticket creation and recording happen together under the cache's
                            // lock, while the listener is invoked only after that lock is
                            // released.
                            synchronized (cache) {
                                FeedSample ticket = cache.createTicket(request, target, contentTypeHeader, totalBytes);
                                output = cache.record(ticket, false);
                            }

                            listener.invoke(output);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBytesTransferred(androidx.media3.datasource.DataSource session, androidx.media3.datasource.DataSpec dataSpec, boolean terminal, int bytesPerSample) {
        dataSpec.getClass();
        // In the TransferListener contract this flag marks network transfers, so only those bytes
        // are added; a null counter turns counting off.
        if (!terminal) {
            return;
        }
        AtomicLong counter = bytesTransferred;
        if (counter != null) {
            counter.addAndGet(bytesPerSample);
        }
    }

    @Override
    public void onTransferEnd(androidx.media3.datasource.DataSource session, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork) {
        // Nothing is recorded when a transfer ends; only the DataSpec null check runs.
        dataSpec.getClass();
    }

    @Override
    public void onTransferInitializing(androidx.media3.datasource.DataSource session, androidx.media3.datasource.DataSpec dataSpec, boolean boolArg) {
        dataSpec.getClass();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so no ClassCastException occurs and
        // the original throwable propagates unchanged; the throw at the call site only satisfies
        // the compiler.
        throw (T) thrown;
    }
}
