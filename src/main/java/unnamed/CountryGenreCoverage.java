package unnamed;

import java.util.Objects;

/**
 * One country's distinct cards in genre tabs ({@code withGenre}) against those in genre, collection, other and
 * provider tabs ({@code base}).
 */
public final class CountryGenreCoverage {
    public final int withGenre;
    public final int base;
    public final String countryCode;

    public CountryGenreCoverage(int withGenre, int base, String countryCode) {
        this.withGenre = withGenre;
        this.base = base;
        this.countryCode = countryCode;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CountryGenreCoverage)) {
            return false;
        }
        CountryGenreCoverage that = (CountryGenreCoverage) other;
        return withGenre == that.withGenre && base == that.base && Objects.equals(countryCode, that.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(withGenre, base, countryCode);
    }
}
