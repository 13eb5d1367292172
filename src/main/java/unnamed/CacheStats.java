package unnamed;

import java.util.HashSet;

/**
 * Counters one guide file's load shares between SyncPlanner, GuideFileLoader and the programme
 * collector: the programme rows written so far, and the channel keys a direct (WRITE) match has
 * claimed. SyncPlanner reads them for a file whose fetch failed part way.
 */
public final class CacheStats {
    public final byte kind;
    public int programmeTotal;
    public final HashSet claimedIds = new HashSet();

    public CacheStats(byte kind) {
        this.kind = kind;
    }
}
