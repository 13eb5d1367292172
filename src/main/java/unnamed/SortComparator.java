package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * kind selects the sort key. Kinds that compare obj2 against obj sort in descending order. Kind 9
 * orders the short guide's listings (ActionDispatcher2 tag 17); kinds 0, 1, 7, 8 and the rest wait
 * in SortComparatorCases (pending/).
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte b) {
        this.kind = b;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                return CharUtils.compareValues((Comparable)((Map.Entry)obj).getValue(), (Comparable)((Map.Entry)obj2).getValue());
            case 3:
                return (Integer.valueOf(((ChannelKind)((Map.Entry)obj).getKey()).ordinal())).compareTo(((ChannelKind)((Map.Entry)obj2).getKey()).ordinal());
            case 4:
                // Kinds 4 and 5 are identical: larger first lists come first.
                return (Integer.valueOf(((List)((Pair3)obj2).first).size())).compareTo((((List)((Pair3)obj).first).size()));
            case 5:
                return (Integer.valueOf(((List)((Pair3)obj2).first).size())).compareTo((((List)((Pair3)obj).first).size()));
            case 6:
                // Kind 6 sorts by descending first value.
                return CharUtils.compareValues((Long)((Pair3)obj2).first, (Long)((Pair3)obj).first);
            case 9:
                // Kind 9 puts the earliest startMillis first.
                return Long.valueOf(((XtreamListing)obj).startMillis).compareTo(((XtreamListing)obj2).startMillis);
            default:
                throw new IllegalArgumentException("SortComparator kind " + this.kind + " is in SortComparatorCases");
        }
    }
}
