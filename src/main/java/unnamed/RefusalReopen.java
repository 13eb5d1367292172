/*
 * Immutable value holding an anchor, a slot and three millisecond amounts, compared, hashed and
 * printed field by field.
 */
package unnamed;

public final class RefusalReopen {
    public final long anchor;
    public final int slot;
    public final long atOffsetMs;
    public final long elapsedMs;
    public final long delayMs;

    /**
     * The parameters take slot before anchor, while the fields, equals, hashCode and toString put
     * anchor first, so callers must pass them in this order.
     */
    public RefusalReopen(int slot, long anchor, long atOffsetMs,
                               long elapsedMs, long delayMs) {
        this.anchor = anchor;
        this.slot = slot;
        this.atOffsetMs = atOffsetMs;
        this.elapsedMs = elapsedMs;
        this.delayMs = delayMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RefusalReopen)) return false;
        RefusalReopen that = (RefusalReopen) o;
        if (anchor != that.anchor) return false;
        if (slot != that.slot) return false;
        if (atOffsetMs != that.atOffsetMs) return false;
        if (elapsedMs != that.elapsedMs) return false;
        return delayMs == that.delayMs;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds each 64-bit value to an int, and every field that equals compares
        // feeds the hash, so equal objects hash alike.
        int result = Long.hashCode(anchor);
        result = 31 * result + slot;
        result = 31 * result + Long.hashCode(atOffsetMs);
        result = 31 * result + Long.hashCode(elapsedMs);
        result = 31 * result + Long.hashCode(delayMs);
        return result;
    }

    @Override
    public String toString() {
        return "RefusalReopen(anchor=" + anchor + ", slot=" + slot
                + ", atOffsetMs=" + atOffsetMs + ", elapsedMs=" + elapsedMs
                + ", delayMs=" + delayMs + ")";
    }
}
