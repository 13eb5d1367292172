/*
 * Holds an immutable value describing a row refresh: a required key, two hashes, a provider order
 * with a changed flag, and an optional fill. Equality, hashing and the text form all cover all six
 * fields, so two refreshes are equal only when every field matches.
 */
package unnamed;

import java.util.Objects;

public final class RowRefresh {
    public final String key;
    public final long rowHash;
    public final long rawHash;
    public final long providerOrder;
    public final boolean providerOrderChanged;
    public final RefreshFill fill;

    public RowRefresh(String key, long rowHash, long rawHash, long providerOrder, boolean providerOrderChanged, RefreshFill fill) {
        // Only the key is required; fill may be null, and hashCode and toString accept that.
        Objects.requireNonNull(key);
        this.key = key;
        this.rowHash = rowHash;
        this.rawHash = rawHash;
        this.providerOrder = providerOrder;
        this.providerOrderChanged = providerOrderChanged;
        this.fill = fill;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowRefresh)) {
            return false;
        }
        RowRefresh rowRefresh = (RowRefresh) obj;
        return ObjectsUtil.equal(this.key, rowRefresh.key)
            && this.rowHash == rowRefresh.rowHash
            && this.rawHash == rowRefresh.rawHash
            && this.providerOrder == rowRefresh.providerOrder
            && this.providerOrderChanged == rowRefresh.providerOrderChanged
            && ObjectsUtil.equal(this.fill, rowRefresh.fill);
    }

    public final int hashCode() {
        // Chains the key, rowHash, rawHash, providerOrder and providerOrderChanged through the
        // helpers in that order, passing 31 as the multiplier at each step.
        int result = HashCombiner.addBooleanHash(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(key.hashCode() * 31, 31, rowHash), 31, rawHash), 31, providerOrder), 31, providerOrderChanged);
        RefreshFill refreshFill = fill;
        // A null fill adds 0 instead of throwing.
        int result2 = result + (refreshFill == null ? 0 : refreshFill.hashCode());
        return result2;
    }

    public final String toString() {
        // The text comes out as RowRefresh(key=..., rowHash=..., rawHash=..., providerOrder=...,
        // providerOrderChanged=..., fill=...), and a missing fill prints as null.
        StringBuilder sb = DataClassHelpers.builderOf(rowHash, "RowRefresh(key=", key, ", rowHash=");
        DataClassHelpers.appendLong(sb, ", rawHash=", rawHash, ", providerOrder=");
        sb.append(providerOrder);
        sb.append(", providerOrderChanged=");
        sb.append(providerOrderChanged);
        sb.append(", fill=");
        sb.append(fill);
        sb.append(")");
        return sb.toString();
    }
}
