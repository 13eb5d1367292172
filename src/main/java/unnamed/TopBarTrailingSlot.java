/*
 * Immutable pair of a widestLabel string and a DisplayCallback content, with getters plus
 * equality, hashing and text form over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TopBarTrailingSlot {

    public final String widestLabel;

    public final DisplayCallback content;

    public TopBarTrailingSlot(String widestLabel, DisplayCallback content) {
        this.widestLabel = widestLabel;
        this.content = content;
    }

    public final DisplayCallback getContent() {
        return this.content;
    }

    public final String getWidestLabel() {
        return this.widestLabel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBarTrailingSlot)) {
            return false;
        }
        TopBarTrailingSlot other = (TopBarTrailingSlot) obj;
        // content is compared by reference, so slots holding distinct but equal DisplayCallback objects are
        // unequal.
        return Intrinsics.areEqual(this.widestLabel, other.widestLabel) && this.content == other.content;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so both must be non-null even though equals accepts a
        // null widestLabel. Hashing content is consistent with comparing it by reference, since
        // the same object gives the same hash.
        return this.content.hashCode() + (this.widestLabel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TopBarTrailingSlot(widestLabel=");
        sb.append(this.widestLabel);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(")");
        return sb.toString();
    }
}
