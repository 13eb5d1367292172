package unnamed;

import com.google.common.collect.Ordering;

/** A Guava {@link Ordering}; {@link #a()} is its reverse. */
public abstract class pd6 extends Ordering {
    public final int kind;

    protected pd6(int kind) {
        this.kind = kind;
    }

    /** The reverse of this ordering. */
    public pd6 a() {
        return new ReverseComparator(this);
    }

    @Override
    public Ordering reverse() {
        return a();
    }
}
