package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The films a finished pass counts as newly arrived ({@link FilmSyncSession#finish}): their keys, whether there are
 * any, and the stored newest arrival the pass started from.
 */
public final class ChangeSet {
    public final Set keys;
    public final boolean changed;
    public final Long lastId;

    public ChangeSet(Set keys, boolean changed, Long lastId) {
        this.keys = keys;
        this.changed = changed;
        this.lastId = lastId;
    }

    /**
     * The keys the pass saw that were not stored before it, at most {@code limit} of them; a first pass (nothing
     * stored) counts none as newly arrived.
     */
    public static ChangeSet resolveRecentItems(Set existingKeys, Set seenKeys, Long lastId, long limit) {
        LinkedHashSet keys = new LinkedHashSet();
        if (!existingKeys.isEmpty()) {
            for (Object key : seenKeys) {
                if (keys.size() >= limit) {
                    break;
                }
                if (!existingKeys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return new ChangeSet(keys, !keys.isEmpty(), lastId);
    }
}
