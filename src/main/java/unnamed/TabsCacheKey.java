/*
 * Value key pairing a country code with an adult flag. Two keys are equal when both parts match,
 * and hashCode uses the same two fields, so equal keys hash alike in maps.
 */
package unnamed;

public final class TabsCacheKey {
    public final String countryCode;
    public final boolean includeAdult;

    public TabsCacheKey(String countryCode, boolean includeAdult) {
        // A null country code throws here, so equals and hashCode never meet a null code.
        countryCode.getClass();
        this.countryCode = countryCode;
        this.includeAdult = includeAdult;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TabsCacheKey)) {
            return false;
        } else {
            TabsCacheKey key = (TabsCacheKey) other;
            return !ObjectsUtil.equal(this.countryCode, key.countryCode) ? false : this.includeAdult == key.includeAdult;
        }
    }

    @Override
    public final int hashCode() {
        // countryCode's hash times 31, plus 1231 for true or 1237 for false.
        return Boolean.hashCode(this.includeAdult) + this.countryCode.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "TabsCacheKey(countryCode=" + this.countryCode + ", includeAdult=" + this.includeAdult + ")";
    }
}
