package unnamed;

import com.google.common.collect.Ordering;

/** A Guava {@link Ordering}; {@link #a()} is its reverse. */
public abstract class ReversibleOrdering extends Ordering {
    public final int kind;

    protected ReversibleOrdering(int kind) {
        this.kind = kind;
    }

    /** The reverse of this ordering. */
    public ReversibleOrdering a() {
        return new ReverseComparator(this);
    }

    @Override
    public Ordering reverse() {
        return a();
    }
}
