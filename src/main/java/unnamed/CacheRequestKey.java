package unnamed;

/** The key a {@link CacheRequest} was made for, and whether it has gone stale. */
public final class CacheRequestKey {
    public final boolean isStale;

    public CacheRequestKey(boolean isStale) {
        this.isStale = isStale;
    }
}
