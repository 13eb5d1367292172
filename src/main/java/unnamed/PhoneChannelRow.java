/*
 * An immutable row for one channel, with its country, category and four flags, compared by value.
 * equals, hashCode and toString all cover the same ten fields in the same order, so equal rows
 * hash alike. categoryCanonical is the only String that may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneChannelRow {
    public final String categoryCanonical;
    public final String categoryName;
    public final String countryCode;
    public final String countryName;
    public final boolean hiddenCategory;
    public final boolean hiddenChannel;
    public final boolean hiddenCountry;
    public final String key;
    public final String name;
    public final boolean moved;

    public PhoneChannelRow(String key, String name, String countryCode, String countryName, String categoryName, String categoryCanonical, boolean hiddenChannel, boolean hiddenCategory, boolean hiddenCountry, boolean moved) {
        // categoryCanonical is left out of this check; the five strings that are checked are
        // dereferenced without null tests in hashCode.
        StringHelpers.requireAllNonNull(key, name, countryCode, countryName, categoryName);
        this.key = key;
        this.name = name;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.categoryName = categoryName;
        this.categoryCanonical = categoryCanonical;
        this.hiddenChannel = hiddenChannel;
        this.hiddenCategory = hiddenCategory;
        this.hiddenCountry = hiddenCountry;
        this.moved = moved;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PhoneChannelRow)) return false;
        PhoneChannelRow row = (PhoneChannelRow) object;
        // All ten fields must match, and Intrinsics.areEqual also treats two null
        // categoryCanonical values as equal.
        return Intrinsics.areEqual(this.key, row.key)
                && Intrinsics.areEqual(this.name, row.name)
                && Intrinsics.areEqual(this.countryCode, row.countryCode)
                && Intrinsics.areEqual(this.countryName, row.countryName)
                && Intrinsics.areEqual(this.categoryName, row.categoryName)
                && Intrinsics.areEqual(this.categoryCanonical, row.categoryCanonical)
                && this.hiddenChannel == row.hiddenChannel
                && this.hiddenCategory == row.hiddenCategory
                && this.hiddenCountry == row.hiddenCountry
                && this.moved == row.moved;
    }

    @Override
    public int hashCode() {
        // The strings are folded into a running 31-based hash: key first, then name, the two
        // country fields and categoryName.
        int hash = CaseUtils.hashStep(this.key.hashCode() * 31, 31, this.name);
        hash = CaseUtils.hashStep(hash, 31, this.countryCode);
        hash = CaseUtils.hashStep(hash, 31, this.countryName);
        hash = CaseUtils.hashStep(hash, 31, this.categoryName);
        String category = this.categoryCanonical;
        // A null categoryCanonical counts as 0, and the sum is multiplied by 31 before the flags
        // are folded in.
        int result = (hash + (category == null ? 0 : category.hashCode())) * 31;
        result = HashKt.hashBoolean(result, 31, this.hiddenChannel);
        result = HashKt.hashBoolean(result, 31, this.hiddenCategory);
        result = HashKt.hashBoolean(result, 31, this.hiddenCountry);
        // moved's Boolean hash (1231 or 1237) is added last, with no multiply after it.
        return Boolean.hashCode(this.moved) + result;
    }

    @Override
    public String toString() {
        // Builds text such as PhoneChannelRow(key=..., name=..., ..., moved=false) with the fields
        // in equals order; a null categoryCanonical prints as null.
        StringBuilder sb = StringHelpers.concatFiveToBuilder("PhoneChannelRow(key=", this.key, ", name=", this.name, ", countryCode=");
        StringHelpers.appendAll(sb, this.countryCode, ", countryName=", this.countryName, ", categoryName=");
        StringHelpers.appendAll(sb, this.categoryName, ", categoryCanonical=", this.categoryCanonical, ", hiddenChannel=");
        SqlInListAppender.appendBooleanField(sb, this.hiddenChannel, ", hiddenCategory=", this.hiddenCategory, ", hiddenCountry=");
        sb.append(this.hiddenCountry);
        sb.append(", moved=");
        sb.append(this.moved);
        sb.append(')');
        return sb.toString();
    }
}
