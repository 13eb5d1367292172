/*
 * Holds an item list and per-key counts, both read under one lock object. countOf returns 0 for a
 * key with no entry.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountedItems implements Iterable {

    public final HashMap counts = new HashMap<>();
    public final Object lock = new Object();
    public Set emptySet = Collections.EMPTY_SET;
    /**
     * Stays an empty list until replaced; iterator over it then yields nothing.
     */
    public List items = Collections.EMPTY_LIST;

    public final int countOf(DrmSessionEventListener.EventDispatcher drmRequestContext) {
        int count;
        synchronized (this.lock) {
            // containsKey and get run inside the same lock, so another writer holding that lock
            // cannot remove the key between them.
            count = this.counts.containsKey(drmRequestContext) ? ((Integer) this.counts.get(drmRequestContext)).intValue() : 0;
        }
        return count;
    }

    @Override
    public final Iterator iterator() {
        Iterator it;
        synchronized (this.lock) {
            // Only obtaining the iterator is inside the lock; it walks the list that was current
            // at call time.
            it = this.items.iterator();
        }
        return it;
    }
}
