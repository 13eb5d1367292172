/*
 * Value object pairing a season and a number with a CompactIntRange. Equality requires both ints
 * to match by value and the ranges to match through Intrinsics.areEqual. Hashing and text form
 * cover the same three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonMarker {

    public final int season;

    public final int number;

    public final CompactIntRange range;

    public SeasonMarker(int season, int number, CompactIntRange indexRange) {
        this.season = season;
        this.number = number;
        this.range = indexRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonMarker)) {
            return false;
        }
        SeasonMarker other = (SeasonMarker) obj;
        if (this.season == other.season && this.number == other.number && Intrinsics.areEqual(this.range, other.range)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // range is dereferenced here, so it must be non-null, although equals allows null through
        // Intrinsics.areEqual.
        return this.range.hashCode() + DataClassHelpers.hashCombine(this.number, Integer.hashCode(this.season) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Marker(" rather than the class name, e.g. Marker(season=2,
        // number=5, range=...).
        StringBuilder sb = new StringBuilder("Marker(season=");
        sb.append(this.season);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", range=");
        sb.append(this.range);
        sb.append(")");
        return sb.toString();
    }
}
