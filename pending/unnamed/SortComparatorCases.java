package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * SortComparator's kinds other than 2-6 and 9, split off from it with their lines kept: each names a
 * class with no file yet. kind selects the sort key. Kinds that compare obj2 against obj sort in descending order.
 */
public final class SortComparatorCases implements Comparator {
    public final byte kind;

    public SortComparatorCases(byte b) {
        this.kind = b;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 puts the newest updatedAt first.
                return Long.valueOf(((ChannelTrackPick)((Map.Entry)((IndexedEntry)obj2).value).getValue()).updatedAt).compareTo(((ChannelTrackPick)((Map.Entry)((IndexedEntry)obj).value).getValue()).updatedAt);
            case 1:
                return Integer.valueOf(((IndexedEntry)obj).index).compareTo(((IndexedEntry)obj2).index);
            case 7:
                // Kind 7 sorts by descending key.
                return ((Comparable)((Callback3)obj2).key).compareTo((Object)((Callback3)obj).key);
            case 8:
                return Integer.valueOf(TrackRanking.qualityRank((TrackEntry)obj)).compareTo(TrackRanking.qualityRank((TrackEntry)obj2));
            default:
                // Any other kind sorts by ascending key.
                return CharUtils.compareValues(((SortKeyed)obj).key, ((SortKeyed)obj2).key);
        }
    }
}
