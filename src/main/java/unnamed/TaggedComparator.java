package unnamed;

import java.util.Comparator;

/**
 * Orders the weighted samples of {@link WeightedMedianTracker}: kind 9 by insertion order (width),
 * kind 10 by sample value (weight).
 */
public final class TaggedComparator implements Comparator {
    public final byte kind;

    public TaggedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        Metrics a = (Metrics) first;
        Metrics b = (Metrics) second;
        if (this.kind == 9) {
            return Integer.compare(a.width, b.width);
        }
        return Float.compare(a.weight, b.weight);
    }
}
