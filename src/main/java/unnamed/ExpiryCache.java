package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-to-expiry map of an {@link ExpiringSet}: it drops its oldest entry once it holds more than
 * the owner's limit.
 */
public final class ExpiryCache extends LinkedHashMap<Object, Object> {
    public final ExpiringSet owner;

    public ExpiryCache(ExpiringSet owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > owner.ttlSeconds;
    }
}
