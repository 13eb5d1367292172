/*
 * Two process-wide caches, each constructed with the argument 1000.
 */
package unnamed;

public abstract class SharedCaches {
    public static final StringCache stringCache = new StringCache(1000);
    public static final ValueCache valueCache = new ValueCache(1000);
}
