/*
 * Immutable request to open a channel stream, holding host, format, headers, bitrate, DVR and VOD
 * flags, a start offset and probe options. Most with methods return this when nothing would change
 * and a new request otherwise; withHost and withHostHls always build a new one. toString reports
 * the normalised host, the format label and the header provider's snapshot, not the stored header
 * set.
 */
package unnamed;

import java.util.Set;

public final class StreamRequest {
    public final String channel;
    public final String host;
    public final HeaderProvider headerProvider;
    public final Stage format;
    public final String displayName;
    public final Long requestedBitrate;
    public final boolean dvr;
    public final Set headers;
    public final boolean vod;
    public final long startMs;
    public final SameFeedProbe options;

    // Bits of defaultsMask pick default values for the arguments left out.
    public StreamRequest(String channel, String host, HeaderProvider headerProvider, Stage format,
                         Long requestedBitrate, long startMs, int defaultsMask) {
        // displayName is set to host, dvr to false, headers to an empty set and options to null.
        // Mask bit 0x20 drops the bitrate, 0x100 makes vod false (clear means true), and 0x200
        // sets startMs to 0. For example, mask 0x120 gives a null bitrate and vod false, and keeps
        // startMs.
        this(channel, host, headerProvider, format, host, (defaultsMask & 0x20) != 0 ? null : requestedBitrate, false,
                kotlin.collections.EmptySet.INSTANCE, (defaultsMask & 0x100) == 0, (defaultsMask & 0x200) != 0 ? 0L : startMs,
                null);
    }

    public StreamRequest(String channel, String host, HeaderProvider headerProvider, Stage format, String displayName,
                         Long requestedBitrate, boolean dvr, Set headers, boolean vod,
                         long startMs, SameFeedProbe options) {
        this.channel = channel;
        this.host = host;
        this.headerProvider = headerProvider;
        this.format = format;
        this.displayName = displayName;
        this.requestedBitrate = requestedBitrate;
        this.dvr = dvr;
        this.headers = headers;
        this.vod = vod;
        this.startMs = startMs;
        this.options = options;
    }

    public String getChannel() {
        return channel;
    }

    public String getHost() {
        return host;
    }

    public Stage getFormat() {
        return format;
    }

    public String getHostName() {
        // The host is normalised on every call, not stored.
        return UrlSanitizer.normalizeHost(host);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getRequestedBitrate() {
        return requestedBitrate;
    }

    public boolean isDvr() {
        return dvr;
    }

    public boolean isVod() {
        return vod;
    }

    public long getStartMs() {
        return startMs;
    }

    public SameFeedProbe getOptions() {
        return options;
    }

    public StreamRequest withOptions(SameFeedProbe options) {
        // Options are compared by identity, so an equal but distinct object still builds a new
        // request.
        return options == this.options ? this : new StreamRequest(channel, host, headerProvider, format, displayName,
                requestedBitrate, dvr, headers, vod, startMs, options);
    }

    public StreamRequest withHostHls(String newHost) {
        // The format is forced to HLS whatever it was before.
        return new StreamRequest(channel, newHost, headerProvider, Stage.HLS, displayName, requestedBitrate,
                dvr, headers, vod, startMs, options);
    }

    public StreamRequest withHeaders(Set newHeaders) {
        // Headers are compared with equals; a null newHeaders throws NullPointerException.
        return newHeaders.equals(headers) ? this
            : new StreamRequest(channel, host, headerProvider, format, displayName, requestedBitrate, dvr,
                newHeaders, vod, startMs, options);
    }

    public StreamRequest withStartMs(long value) {
        // Negative offsets are clamped to 0. For example, -500 becomes 0, and if startMs is
        // already 0, this is returned.
        long ms = Math.max(0L, value);
        return ms == startMs ? this : new StreamRequest(channel, host, headerProvider, format, displayName,
                requestedBitrate, dvr, headers, vod, ms, options);
    }

    public StreamRequest withVodStartMs(long value) {
        long ms = Math.max(0L, value);
        // This also sets vod to true, so a non-VOD request always yields a new one, even when the
        // offset is unchanged.
        return !vod || ms != startMs
            ? new StreamRequest(channel, host, headerProvider, format, displayName, requestedBitrate, dvr, headers,
                true, ms, options)
            : this;
    }

    public StreamRequest withHost(String newHost) {
        // Only an OTHER format is detected again from the new host; any known format is kept.
        Stage fmt = format == Stage.OTHER ? StageDetector.fromUrl(newHost) : format;
        return new StreamRequest(channel, newHost, headerProvider, fmt, displayName, requestedBitrate, dvr,
                headers, vod, startMs, options);
    }

    public StreamRequest withDvr(boolean value) {
        return value == dvr ? this : new StreamRequest(channel, host, headerProvider, format, displayName,
                requestedBitrate, value, headers, vod, startMs, options);
    }

    @Override
    public String toString() {
        String hostForLog = getHostName();
        String fmtForLog = format.label;
        // headerProvider must be non-null here, and the headers shown come from its snapshot
        // rather than the headers field.
        Set logHeaders = headerProvider.snapshot();
        // The offset appears only for VOD requests.
        String vodPart = vod ? ", vod=true, startMs=" + startMs : "";
        return "StreamRequest(channel=" + channel + ", host=" + hostForLog + ", format=" + fmtForLog
                + ", headers=" + logHeaders + vodPart + ")";
    }
}
