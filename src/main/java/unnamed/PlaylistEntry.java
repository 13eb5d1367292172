package unnamed;

/**
 * One source as the source list shows it, from {@link CatalogueKeyProvider#toSummary}: its id and type, the
 * address shown (the Xtream server, or the decrypted playlist link, normalised), whether it is the active
 * source, the account's connection limit and allowed formats, whether a user agent is set and the live
 * import completed, the last refresh, and the Xtream account's expiry.
 */
public final class PlaylistEntry {
    public final long id;
    public final String type;
    public final String address;
    public final boolean active;
    public final Integer maxConnections;
    public final boolean hasUserAgent;
    public final String allowedFormats;
    public final boolean liveComplete;
    public final Long lastRefreshAt;
    public final Long expiresAt;

    public PlaylistEntry(long id, String type, String address, boolean active, Integer maxConnections,
            boolean hasUserAgent, String allowedFormats, boolean liveComplete, Long lastRefreshAt, Long expiresAt) {
        this.id = id;
        this.type = type;
        this.address = address;
        this.active = active;
        this.maxConnections = maxConnections;
        this.hasUserAgent = hasUserAgent;
        this.allowedFormats = allowedFormats;
        this.liveComplete = liveComplete;
        this.lastRefreshAt = lastRefreshAt;
        this.expiresAt = expiresAt;
    }
}
