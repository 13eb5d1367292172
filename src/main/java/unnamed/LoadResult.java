package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * What GuideFileLoader made of one guide file, as SyncPlanner records it: how the parse ended
 * ({@link #status}, the tv element's end reached, the limit that stopped it, whether time ran out),
 * the bytes read, its counts, the playlist channel keys it filled, the deferred candidates it
 * could not write ({@link #conflicts}) and wrote ({@link #nameMatches}), the name index's three
 * key lists and the ids the stats claimed.
 */
public final class LoadResult {
    public final ParseOutcome status;
    public final boolean complete;
    public final LimitReason condition;
    public final boolean stopped;
    public final long bytesRead;
    public final int channelCount;
    public final int writtenCount;
    public final int flushedCount;
    public final Set matchedSet;
    public final int nameMatchCount;
    public final int idMatchCount;
    public final ArrayList conflicts;
    public final int conflictCount;
    public final List unknownIds;
    public final List duplicateIds;
    public final List ignoredIds;
    public final ArrayList nameMatches;
    public final Set claimedSet;

    public LoadResult(ParseOutcome status, boolean complete, LimitReason condition, boolean stopped, long bytesRead,
            int channelCount, int writtenCount, int flushedCount, Set matchedSet, int nameMatchCount, int idMatchCount,
            ArrayList conflicts, int conflictCount, List unknownIds, List duplicateIds, List ignoredIds,
            ArrayList nameMatches, Set claimedSet) {
        this.status = status;
        this.complete = complete;
        this.condition = condition;
        this.stopped = stopped;
        this.bytesRead = bytesRead;
        this.channelCount = channelCount;
        this.writtenCount = writtenCount;
        this.flushedCount = flushedCount;
        this.matchedSet = matchedSet;
        this.nameMatchCount = nameMatchCount;
        this.idMatchCount = idMatchCount;
        this.conflicts = conflicts;
        this.conflictCount = conflictCount;
        this.unknownIds = unknownIds;
        this.duplicateIds = duplicateIds;
        this.ignoredIds = ignoredIds;
        this.nameMatches = nameMatches;
        this.claimedSet = claimedSet;
    }
}
