/*
 * Immutable event holding a slot name, an optional start time, a live flag and a required at
 * timestamp, with getters and value equality. The constructor takes at first, then startUtc, slot
 * and live. This differs from the field order, so callers must pass arguments in that exact
 * position.
 */
package unnamed;

public final class HomeEvent {
    public final String slot;
    public final Long startUtc;
    public final boolean live;
    public final long at;

    public HomeEvent(long j, Long l, String str, boolean z) {
        this.slot = str;
        this.startUtc = l;
        this.live = z;
        this.at = j;
    }

    public final long getAt() {
        return this.at;
    }

    public final boolean getLive() {
        return this.live;
    }

    public final String getSlot() {
        return this.slot;
    }

    public final Long getStartUtc() {
        return this.startUtc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HomeEvent) {
            HomeEvent homeEvent = (HomeEvent) obj;
            return ObjectsUtil.areEqual(this.slot, homeEvent.slot) && ObjectsUtil.areEqual(this.startUtc, homeEvent.startUtc) && this.live == homeEvent.live && this.at == homeEvent.at;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.slot;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Long l = this.startUtc;
        // Folds slot, startUtc and live with multiplier 31, treating nulls as 0. It then adds at's
        // hash with no final multiply, so at weighs less than the earlier fields.
        return Long.hashCode(this.at) + HashCodes.addBooleanHash((hashCode + (l != null ? l.hashCode() : 0)) * 31, 31, this.live);
    }

    @Override
    public final String toString() {
        return "HomeEvent(slot=" + this.slot + ", startUtc=" + this.startUtc + ", live=" + this.live + ", at=" + this.at + ")";
    }
}
