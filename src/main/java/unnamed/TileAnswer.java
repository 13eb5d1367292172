/*
 * Pairs a programme list with a waiting flag, as a value object. EMPTY and WAITING are shared
 * instances that both hold the empty list and differ only in the flag. Equality and hash use both
 * fields.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

public final class TileAnswer {
    public static final TileAnswer EMPTY;
    public static final TileAnswer WAITING;
    public final List programmes;
    public final boolean waiting;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        EMPTY = new TileAnswer(emptyList, false);
        WAITING = new TileAnswer(emptyList, true);
    }

    /**
     * The list is not checked for null, and equals and hashCode call its methods.
     */
    public TileAnswer(List list, boolean z) {
        this.programmes = list;
        this.waiting = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileAnswer)) {
            return false;
        }
        TileAnswer tileAnswer = (TileAnswer) obj;
        return this.programmes.equals(tileAnswer.programmes) && this.waiting == tileAnswer.waiting;
    }

    @Override
    public final int hashCode() {
        // The hash is the list hash times 31 plus the flag hash, so EMPTY and WAITING differ only
        // through Boolean.hashCode.
        return Boolean.hashCode(this.waiting) + (this.programmes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TileAnswer(programmes=" + this.programmes + ", waiting=" + this.waiting + ')';
    }
}
