/*
 * An item named by compareRank that can be ordered against another through the
 * EventOrdinals.PRIORITIES lookup; getName and toString both return compareRank, and unwrap
 * returns the item itself.
 */
package unnamed;

import java.util.Objects;

public abstract class OrderedItem {

    public final String compareRank;
    public final boolean enabled;

    public OrderedItem(String compareRank, boolean enabled) {
        this.compareRank = compareRank;
        this.enabled = enabled;
    }

    /**
     * Returns 0 for the same instance, the difference of both ranks when each is present and they
     * differ (5 and 2 give 3), else null; equal ranks give null, not 0.
     */
    public Integer rankDifference(OrderedItem other) {
        Objects.requireNonNull(other, "other");
        KeyedMap priorityMap = EventOrdinals.PRIORITIES;
        if (this == other) {
            return 0;
        } else {
            KeyedMap priorityMapCopy = EventOrdinals.PRIORITIES;
            Integer thisRank = (Integer) priorityMapCopy.get(this);
            Integer otherRank = (Integer) priorityMapCopy.get(other);
            if (thisRank != null && otherRank != null && !Objects.equals(thisRank, otherRank)) {
                return thisRank - otherRank;
            } else {
                return null;
            }
        }
    }

    public String getName() {
        return this.compareRank;
    }

    public OrderedItem unwrap() {
        return this;
    }

    @Override
    public final String toString() {
        return this.getName();
    }
}
