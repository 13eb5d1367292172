package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders Pair3 entries by their first value; the kind given to the constructor says which order.
 * Kind 4: by the Integer rank, lowest first (EpgSourceFactory's guide sources by country rank).
 * Kind 8: by the word list's length, longest first, so a longer keyword phrase is tried before a
 * shorter one that starts the same way (TitleCleaner.keywordPairs).
 */
public final class PriorityComparator implements Comparator<Object> {
    public final byte kind;

    public PriorityComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        Object first = ((Pair3) a).first;
        Object second = ((Pair3) b).first;
        if (this.kind == 4) {
            return ((Integer) first).compareTo((Integer) second);
        }
        return Integer.compare(((List) second).size(), ((List) first).size());
    }
}
