/*
 * Immutable value holding a failure count and two epoch-second timestamps, with field-by-field
 * equals, hashCode and toString; the no-argument constructor sets all three to zero.
 */
package unnamed;

public final class PublicCountryState {
    public final long lastOkEpochSec;
    public final long nextDueEpochSec;
    public final int fails;

    /**
     * The count comes first here although it is declared last: new PublicCountryState(2, 100L,
     * 200L) has fails 2, lastOkEpochSec 100 and nextDueEpochSec 200.
     */
    public PublicCountryState(int i, long j, long j2) {
        this.lastOkEpochSec = j;
        this.nextDueEpochSec = j2;
        this.fails = i;
    }

    public final int getFails() {
        return this.fails;
    }

    public final long getLastOkEpochSec() {
        return this.lastOkEpochSec;
    }

    public final long getNextDueEpochSec() {
        return this.nextDueEpochSec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PublicCountryState) {
            PublicCountryState publicCountryState = (PublicCountryState) obj;
            if (this.lastOkEpochSec != publicCountryState.lastOkEpochSec || this.nextDueEpochSec != publicCountryState.nextDueEpochSec || this.fails != publicCountryState.fails) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes lastOkEpochSec times 31, folds in nextDueEpochSec with multiplier 31 through
        // HashUtils.hashWithLong, and adds the hash of fails last.
        return Integer.hashCode(this.fails) + HashUtils.hashWithLong(Long.hashCode(this.lastOkEpochSec) * 31, 31, this.nextDueEpochSec);
    }

    @Override
    public final String toString() {
        // Produces PublicCountryState(lastOkEpochSec=..., nextDueEpochSec=..., fails=...) in
        // declaration order.
        StringBuilder builder = HashUtils.startWithLong(this.lastOkEpochSec, "PublicCountryState(lastOkEpochSec=", ", nextDueEpochSec=");
        builder.append(this.nextDueEpochSec);
        builder.append(", fails=");
        builder.append(this.fails);
        builder.append(")");
        return builder.toString();
    }

    public PublicCountryState() {
        this(0, 0L, 0L);
    }
}
