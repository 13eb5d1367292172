/*
 * Immutable row that describes a moved entry by key, name, category, country and adult flag, with
 * equality, hash and text built from all five fields in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MovedRow {
    public final boolean adult;
    public final String category;
    public final String country;
    public final String key;
    public final String name;

    public MovedRow(String key, String name, String category, String country, boolean adult) {
        // Only key is null-checked here; name may be null, but equals and hashCode dereference
        // category and country, so those two need values.
        key.getClass();
        this.key = key;
        this.name = name;
        this.category = category;
        this.country = country;
        this.adult = adult;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MovedRow)) {
            return false;
        }
        MovedRow that = (MovedRow) other;
        // key and name go through Intrinsics.areEqual, which treats two nulls as equal; category
        // and country use String.equals directly.
        if (!Intrinsics.areEqual(this.key, that.key) || !Intrinsics.areEqual(this.name, that.name) || !this.category.equals(that.category) || !this.country.equals(that.country) || this.adult != that.adult) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int keyHash = this.key.hashCode() * 31;
        // A null name contributes 0; category and country are folded in by HashUtils.combine, and
        // the adult flag is added last, matching the fields that equals reads.
        int hash = HashUtils.combine(HashUtils.combine((keyHash + (this.name == null ? 0 : this.name.hashCode())) * 31, 31, this.category), 31, this.country);
        return Boolean.hashCode(this.adult) + hash;
    }

    public final String toString() {
        String str = this.key;
        String str2 = this.name;
        String str3 = this.category;
        String str4 = this.country;
        boolean z = this.adult;
        StringBuilder builder = StringHelpers.concatFiveToBuilder("MovedRow(key=", str, ", name=", str2, ", category=");
        StringHelpers.appendAll(builder, str3, ", country=", str4, ", adult=");
        return BuilderUtils.appendBoolean(builder, z, ")");
    }
}
