package unnamed;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's comparators, chosen by kind: 6 compares by the selector's key, greatest first (newest
 * file first with a modification-time key); 28 compares map entries by key, smallest first.
 */
public final class ComparatorLambda implements Comparator {
    public final Function1 selector;
    public final byte kind;

    public ComparatorLambda(Function1 selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    public ComparatorLambda(byte kind) {
        this(null, kind);
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 6:
                return ComparisonsKt.compareValues((Comparable) selector.invoke(b), (Comparable) selector.invoke(a));
            case 28:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) a).getKey(), (Comparable) ((Map.Entry) b).getKey());
            default:
                throw new IllegalArgumentException("ComparatorLambda kind " + kind);
        }
    }
}
