/*
 * Holder with final fields that pairs a request target with an attribute map and a timestamp; the
 * map is stored as passed, not copied.
 */
package unnamed;

import java.util.Map;

public final class SessionSnapshot {
    public final RequestTarget session;
    public final Map attributes;
    public final long timestamp;

    public SessionSnapshot(RequestTarget target, Map map, long timestamp) {
        this.session = target;
        this.attributes = map;
        this.timestamp = timestamp;
    }
}
