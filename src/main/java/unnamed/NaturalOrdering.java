package unnamed;

import java.io.Serializable;

/** Ordering by compareTo, shared as INSTANCE; its reverse is {@link ReverseNaturalOrdering}. */
public final class NaturalOrdering extends ReversibleOrdering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    private NaturalOrdering() {
        super(0);
    }

    @Override
    public int compare(Object left, Object right) {
        left.getClass();
        right.getClass();
        return ((Comparable) left).compareTo(right);
    }

    @Override
    public ReversibleOrdering a() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
