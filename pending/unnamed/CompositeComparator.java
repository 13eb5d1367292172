/*
 * Chains a primary comparison with a tie-breaker, picking the shape by the mode set at
 * construction. first holds the primary comparator (or, in mode 2, a score map) and second holds
 * the function that extracts the tie-break key. Each compare call only reads these final fields
 * and dispatches on mode, so instances keep no mutable state between calls.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class CompositeComparator implements Comparator {
    public final byte mode;
    public final Object first;
    public final Object second;

    public CompositeComparator(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        byte b = this.mode;
        Object obj3 = this.second;
        Object obj4 = this.first;
        // Modes 0, 1 and 3 compare by first and consult second only on a tie; mode 2 uses just the
        // map; any other mode value falls to default.
        switch (b) {
            case 0:
                DatabaseQueryHandler handler = (DatabaseQueryHandler) obj3;
                int compare = ((CompositeComparator) obj4).compare(obj, obj2);
                return compare == 0 ? AtomicHelper.compareValues(((SortEntry) handler.run(obj)).value, ((SortEntry) handler.run(obj2)).value) : compare;
            case 1:
                int compare2 = ((ComparatorWrapper) obj4).compare(obj, obj2);
                if (compare2 == 0) {
                    DatabaseQueryHandler handler2 = (DatabaseQueryHandler) obj3;
                    // The arguments are swapped here, so ties in mode 1 break in descending key
                    // order.
                    compare2 = ((Comparable) handler2.run(obj2)).compareTo((Comparable) handler2.run(obj));
                }
                return compare2;
            case 2:
                Map map = (Map) obj4;
                Invokable keySelector = (Invokable) obj3;
                // Missing keys score 0.0, and obj2 is compared to obj for descending order: with
                // scores {a=2.0}, compare(a, b) compares 0.0 to 2.0, which is negative, so a sorts
                // first.
                Double d = (Double) map.get(keySelector.bind(obj2));
                if (d == null) {
                    d = Double.valueOf(0.0d);
                }
                Double d2 = (Double) map.get(keySelector.bind(obj));
                if (d2 == null) {
                    d2 = Double.valueOf(0.0d);
                }
                return d.compareTo(d2);
            case 3:
                Invokable keySelector2 = (Invokable) obj3;
                int compare3 = ((CompositeComparator) obj4).compare(obj, obj2);
                return compare3 == 0 ? AtomicHelper.compareValues((Comparable) keySelector2.bind(obj), (Comparable) keySelector2.bind(obj2)) : compare3;
            default:
                JitterBuffer jitterBuffer = (JitterBuffer) obj3;
                int compare4 = ((EntryComparator) obj4).compare(obj, obj2);
                if (compare4 == 0) {
                    Map.Entry entry = (Map.Entry) obj;
                    HashMap hashMap = (HashMap) jitterBuffer.valuesByKey;
                    // getValueOrThrow looks up each entry's key in valuesByKey, and the two values
                    // break the tie in ascending order.
                    Comparable comparable = (Comparable) ComposeHelpers.getValueOrThrow(entry.getKey(), hashMap);
                    Map.Entry entry2 = (Map.Entry) obj2;
                    HashMap hashMap2 = (HashMap) jitterBuffer.valuesByKey;
                    compare4 = AtomicHelper.compareValues(comparable, (Comparable) ComposeHelpers.getValueOrThrow(entry2.getKey(), hashMap2));
                }
                return compare4;
        }
    }
}
