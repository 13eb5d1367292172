package unnamed;

public final class CountrySize {
    public final String countryCode;
    public final int films;

    public CountrySize(String countryCode, int films) {
        this.countryCode = countryCode;
        this.films = films;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountrySize)) return false;
        CountrySize rhs = (CountrySize)other;
        // countryCode may be null here; hashCode treats a null code as 0.
        if (!ObjectsUtil.equal(countryCode, rhs.countryCode)) return false;
        if (films != rhs.films) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * countryCode.hashCode() + films, with 0 for a null countryCode.
        int hash = (countryCode == null ? 0 : countryCode.hashCode()) * 31;
        return Integer.hashCode(films) + hash;
    }

    @Override
    public final String toString() {
        return "CountrySize(countryCode=" + countryCode + ", films=" + films + ")";
    }
}
