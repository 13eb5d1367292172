/*
 * Value type describing a channel's catch-up: a CatchupMode, a number of days and whether a source
 * exists. It derives an hour window and decides whether catch-up can be offered.
 */
package unnamed;

import java.time.Instant;

public final class CatchupInfo {
    public final int days;
    public final boolean hasSource;
    public final CatchupMode kind;
    public CatchupInfo(CatchupMode catchupMode, int days, boolean hasSource) {
        this.kind = catchupMode;
        this.days = days;
        this.hasSource = hasSource;
    }

    /**
     * The result is 0 when days is 0 or less, and otherwise 24, because days * 24 is capped at 24.
     * For example, 3 days gives min(72, 24) = 24. Computing in long keeps the product from
     * overflowing int.
     */
    public final int catchupHours() {
        Instant instant = TimeshiftUrlBuilder.startInstant;
        if (this.days <= 0) {
            return 0;
        }
        return (int) Math.min(this.days * 24L, 24L);
    }

    /**
     * Nothing is available without a positive window. With one, modes at ordinals 0, 3, 4 and 5
     * are always available, while ordinals 1 and 2 also need hasSource. Any other ordinal reaches
     * Unreachable.fail.
     */
    public final boolean isAvailable() {
        if (catchupHours() > 0) {
            int ordinal = this.kind.ordinal();
            boolean available;
            if (ordinal != 0) {
                if (ordinal == 1 || ordinal == 2) {
                    available = this.hasSource;
                } else {
                    if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                        Unreachable.fail();
                        return false;
                    }
                    available = true;
                }
            } else {
                available = true;
            }
            if (available) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatchupInfo)) {
            return false;
        }
        CatchupInfo catchupInfo = (CatchupInfo) obj;
        return this.kind == catchupInfo.kind && this.days == catchupInfo.days && this.hasSource == catchupInfo.hasSource;
    }

    @Override
    public final int hashCode() {
        // The hash combines kind, then days, then hasSource, matching the three fields compared in
        // equals.
        return Boolean.hashCode(this.hasSource) + HashUtils.hashInt(this.days, this.kind.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "CatchupInfo(kind=" + this.kind + ", days=" + this.days + ", hasSource=" + this.hasSource + ")";
    }
}
