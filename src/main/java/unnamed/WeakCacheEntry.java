/*
 * Cache entry pairing a weakly held object with a map of values and a timestamp; the referent may
 * be cleared once nothing else holds it.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {
    public final WeakReference reference;
    public final Map values;
    public final long timestamp;

    public WeakCacheEntry(WeakReference ref, Map values, long timestamp) {
        this.reference = ref;
        this.values = values;
        this.timestamp = timestamp;
    }
}
