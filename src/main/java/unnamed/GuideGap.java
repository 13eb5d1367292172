/*
 * Immutable value holding a start and a stop Instant plus the isShortHistoryLeading flag.
 * Equality, hashing and text form cover all three fields, and no order between start and stop is
 * checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;

public final class GuideGap {

    public final Instant start;

    public final Instant stop;

    public final boolean isShortHistoryLeading;

    public GuideGap(Instant start, Instant stop, boolean isShortHistoryLeading) {
        this.start = start;
        this.stop = stop;
        this.isShortHistoryLeading = isShortHistoryLeading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideGap)) {
            return false;
        }
        GuideGap other = (GuideGap) obj;
        // start and stop go through Intrinsics.areEqual here, yet hashCode dereferences both, so neither may be
        // null.
        return Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.stop, other.stop) && this.isShortHistoryLeading == other.isShortHistoryLeading;
    }

    @Override
    public final int hashCode() {
        // (start.hashCode()*31 + stop.hashCode())*31 plus the flag's hash, where Boolean.hashCode
        // gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isShortHistoryLeading) + ((this.stop.hashCode() + (this.start.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GuideGap(start=");
        sb.append(this.start);
        sb.append(", stop=");
        sb.append(this.stop);
        sb.append(", isShortHistoryLeading=");
        return ToStringHelpers.appendBooleanClose(sb, this.isShortHistoryLeading, ")");
    }
}
