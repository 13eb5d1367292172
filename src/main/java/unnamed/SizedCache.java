/*
 * Holds a bounded cache's settings and state: a size limit that must be positive, a policy, an
 * insertion-ordered entry map, and hit, miss and eviction counts.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SizedCache
{
    public int hitCount;
    public int missCount;
    public int evictionCount;
    public final short maxSize;
    public final Invokable policy;
    public final LinkedHashMap entries;
    
    public SizedCache(final int i, final Invokable policy) {
        // Null check: a null policy throws before anything is stored.
        policy.getClass();
        this.maxSize = (short)i;
        this.policy = policy;
        if (i > 0) {
            this.entries = new LinkedHashMap();
            return;
        }
        // A limit of 0 or less fails with "Failed requirement." and no object is built.
        RadioKt.throwIllegalArgumentException("Failed requirement.");
        throw null;
    }
}
