package unnamed;

/**
 * Two keys match only when country code and adult flag both agree.
 */
public final class TabsCacheKey {
    public final String countryCode;
    public final boolean includeAdult;

    public TabsCacheKey(String countryCode, boolean includeAdult) {
        this.countryCode = countryCode;
        this.includeAdult = includeAdult;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabsCacheKey)) {
            return false;
        }
        TabsCacheKey other2 = (TabsCacheKey) other;
        if (!Equality.areEqual(this.countryCode, other2.countryCode) || this.includeAdult != other2.includeAdult) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares; a null countryCode makes this throw.
        return (((0 * 31) + this.countryCode.hashCode()) * 31) + Boolean.hashCode(this.includeAdult);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("TabsCacheKey(countryCode=").append(this.countryCode).append(", includeAdult=").append(this.includeAdult).append(')');
        return stringBuilder.toString();
    }
}
