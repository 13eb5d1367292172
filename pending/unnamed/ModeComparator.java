/*
 * Wraps a comparator and adds a tie-break. Mode 0 falls back to comparing SortableItem.sortKey,
 * and any other mode compares Map.Entry keys.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class ModeComparator implements Comparator {
    public final byte mode;
    public final Comparator comparator;

    public ModeComparator(Comparator comparator, byte mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object source, Object target) {
        byte b = this.mode;
        Comparator compareTo = this.comparator;
        switch (b) {
            case 0:
                int compare = ((RecordComparator) compareTo).compare(source, target);
                // The secondary key is compared through AtomicHelper.compareValues only when the
                // wrapped comparator returns 0; any non-zero result is kept as it is.
                return compare == 0 ? AtomicHelper.compareValues(((SortableItem) source).sortKey, ((SortableItem) target).sortKey) : compare;
            default:
                int compare2 = ((SortComparator) compareTo).compare(source, target);
                return compare2 == 0 ? AtomicHelper.compareValues((Comparable) ((Map.Entry) source).getKey(), (Comparable) ((Map.Entry) target).getKey()) : compare2;
        }
    }
}
