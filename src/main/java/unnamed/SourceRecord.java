package unnamed;

/**
 * One row of the {@code source} table as the source lookup reads it: the source's id, type ("m3u" or
 * "xtream") and server, its encrypted credentials and links, account limits, refresh and activity
 * times, fingerprint, provider time zone, guide link results, manual guide offset, and expiry.
 */
public final class SourceRecord {
    public final Long id;
    public final String type;
    public final String server;
    public final byte[] usernameEnc;
    public final byte[] passwordEnc;
    public final byte[] playlistUrlEnc;
    public final byte[] epgUrlEnc;
    public final Integer maxConnections;
    public final String allowedFormats;
    public final Long lastRefreshAt;
    public final byte[] fp;
    public final String providerTz;
    public final Long seriesShrinkHeldSince;
    public final String guideLinkResults;
    public final byte[] userAgentEnc;
    public final Integer manualEpgOffsetMinutes;
    public final Long lastActiveAt;
    public final int liveComplete;
    public final Long expiresAt;

    public SourceRecord(Long id, String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc,
            byte[] epgUrlEnc, Integer maxConnections, String allowedFormats, Long lastRefreshAt, byte[] fp, String providerTz,
            Long seriesShrinkHeldSince, String guideLinkResults, byte[] userAgentEnc, Integer manualEpgOffsetMinutes,
            Long lastActiveAt, int liveComplete, Long expiresAt) {
        this.id = id;
        this.type = type;
        this.server = server;
        this.usernameEnc = usernameEnc;
        this.passwordEnc = passwordEnc;
        this.playlistUrlEnc = playlistUrlEnc;
        this.epgUrlEnc = epgUrlEnc;
        this.maxConnections = maxConnections;
        this.allowedFormats = allowedFormats;
        this.lastRefreshAt = lastRefreshAt;
        this.fp = fp;
        this.providerTz = providerTz;
        this.seriesShrinkHeldSince = seriesShrinkHeldSince;
        this.guideLinkResults = guideLinkResults;
        this.userAgentEnc = userAgentEnc;
        this.manualEpgOffsetMinutes = manualEpgOffsetMinutes;
        this.lastActiveAt = lastActiveAt;
        this.liveComplete = liveComplete;
        this.expiresAt = expiresAt;
    }
}
