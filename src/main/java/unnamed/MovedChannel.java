/*
 * Immutable record of a channel: key and name, country code and name, category name, a canonical
 * AgeRating, a movedAt long and an adult flag. Equality and hashing cover all eight fields, so
 * equal objects always hash alike, and toString prints the fields in declaration order.
 */
package unnamed;

public final class MovedChannel {
    public MovedChannel(String key, String name, String countryCode, String countryName, String categoryName, AgeRating categoryCanonical, long movedAt, boolean isAdult) {
        // Only the five strings are passed to this check; categoryCanonical may be null, and
        // hashCode counts a null rating as 0.
        StringHelpers.requireAllNonNull(key, name, countryCode, countryName, categoryName);
        this.key = key;
        this.name = name;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.categoryName = categoryName;
        this.categoryCanonical = categoryCanonical;
        this.movedAt = movedAt;
        this.isAdult = isAdult;
    }

    // Getters
    public final AgeRating getCategoryCanonical() {
        return this.categoryCanonical;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isAdult() {
        return this.isAdult;
    }

    /**
     * categoryCanonical is compared with ==, so two null ratings match and two distinct rating
     * objects never do.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MovedChannel)) return false;
        MovedChannel that = (MovedChannel) other;
        return ObjectsUtil.areEqual(this.key, that.key) &&
                ObjectsUtil.areEqual(this.name, that.name) &&
                ObjectsUtil.areEqual(this.countryCode, that.countryCode) &&
                ObjectsUtil.areEqual(this.countryName, that.countryName) &&
                ObjectsUtil.areEqual(this.categoryName, that.categoryName) &&
                this.categoryCanonical == that.categoryCanonical &&
                this.movedAt == that.movedAt &&
                this.isAdult == that.isAdult;
    }

    public int hashCode() {
        // key's own hashCode is called, so key must be non-null here; the other strings are folded
        // in by combineStringHash.
        int stringsHash = HashUtils.combineStringHash(HashUtils.combineStringHash(HashUtils.combineStringHash(HashUtils.combineStringHash(this.key.hashCode() * 31, 31, this.name), 31, this.countryCode), 31, this.countryName), 31, this.categoryName);
        int withMovedAt = HashUtils.combineLongHash((stringsHash + (this.categoryCanonical == null ? 0 : this.categoryCanonical.hashCode())) * 31, 31, this.movedAt);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping the adult flag
        // alone changes the result by 6.
        return Boolean.hashCode(this.isAdult) + withMovedAt;
    }

    public String toString() {
        StringBuilder sb = StringHelpers.startBuilder("MovedChannel(key=", this.key, ", name=", this.name, ", countryCode=");
        StringHelpers.appendAll(sb, this.countryCode, ", countryName=", this.countryName, ", categoryName=");
        sb.append(this.categoryName);
        sb.append(", categoryCanonical=");
        sb.append(this.categoryCanonical);
        sb.append(", movedAt=");
        sb.append(this.movedAt);
        sb.append(", isAdult=");
        sb.append(this.isAdult);
        sb.append(')');
        return sb.toString();
    }

    public final String key;
    public final String name;
    public final String countryCode;
    public final String countryName;
    public final String categoryName;
    public final AgeRating categoryCanonical;
    /**
     * Used by equals, hashCode and toString but has no getter, so callers read the field directly.
     */
    public final long movedAt;
    public final boolean isAdult;
}
