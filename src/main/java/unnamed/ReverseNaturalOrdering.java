/*
 * A shared comparator that orders Comparable values largest first; its reverse is
 * NaturalOrdering.INSTANCE.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseNaturalOrdering extends ReversibleOrdering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    public ReverseNaturalOrdering() {
        super(0);
    }

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparable = (Comparable)left;
        Comparable comparable2 = (Comparable)right;
        // A null left value throws, and the same object on both sides gives 0 without calling
        // compareTo.
        Objects.requireNonNull(comparable);
        if (comparable == comparable2) {
            return 0;
        }
        // Swapping the operands reverses the order: with left 1 and right 2, 2.compareTo(1) is
        // positive, so 1 sorts after 2.
        return comparable2.compareTo(comparable);
    }

    @Override
    public final ReversibleOrdering a() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
