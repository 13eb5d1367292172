/*
 * Immutable value describing a run of cards by start and end positions, two boolean flags and an
 * optional CardSlot size. orFallback returns the size or, when none is set, a slot supplied by the
 * caller. Equality and hashing cover all five fields, and toString lists them in declaration
 * order.
 */
package unnamed;

/**
 * A run of cards from [start] to [end], with an optional [size] that takes precedence over a
 * fallback slot.
 */
public final class CardRange implements CardRangeSpec {

    public final int start;

    public final int end;

    public final boolean first;

    public final boolean last;

    public final CardSlot size;

    public CardRange(int start, int end, boolean first, boolean last, CardSlot size) {
        this.start = start;
        this.end = end;
        this.first = first;
        this.last = last;
        this.size = size;
    }

    /**
     * Returns size when it is set, otherwise fallback; fallback.getClass() throws
     * NullPointerException for a null fallback even when size is set.
     */
    public final CardSlot orFallback(CardSlot fallback) {
        fallback.getClass();
        if (this.size == null) {
            return fallback;
        }
        return this.size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof CardRange)) {
            return false;
        }
        else {
            CardRange that = (CardRange) other;
            if (this.start != that.start) {
                return false;
            }
            else if (this.end != that.end) {
                return false;
            }
            else if (this.first != that.first) {
                return false;
            }
            else if (this.last != that.last) {
                return false;
            }
            else {
                // Compared last because size is the only field that may be null.
                return ObjectsUtil.equal(this.size, that.size);
            }
        }
    }

    @Override
    public final int hashCode() {
        // start seeds a chain with multiplier 31; end, first and last are folded in through the
        // helpers, and a null size adds 0 at the end.
        int result = Integer.hashCode(this.start) * 31;
        result = HashUtils.mixInt(this.end, result, 31);
        result = HashKt.combine(result, 31, this.first);
        result = HashKt.combine(result, 31, this.last);
        CardSlot slot = this.size;
        return result + (slot == null ? 0 : slot.hashCode());
    }

    @Override
    public final String toString() {
        // The pieces are joined in field order, opening with "Cards(start=" and closing with ")".
        StringBuilder builder = HashUtils.startBuilder("Cards(start=", this.start, ", end=", this.end, ", first=");
        BuilderAppends.appendBooleans(builder, this.first, ", last=", this.last, ", size=");
        return builder.append(this.size).append(")").toString();
    }

}
