/*
 * Pairs a row count with the set of countries seen, with value equality. The constructor stores
 * the given HashSet itself, and getCountries returns that same instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ApplyReport {
    public final int rows;
    public final HashSet countries;

    public ApplyReport(int rows, HashSet countries) {
        // The getClass call throws on a null set, so every report holds a non-null countries set.
        countries.getClass();
        this.rows = rows;
        this.countries = countries;
    }

    public final Set getCountries() {
        return this.countries;
    }

    public final int getRows() {
        return this.rows;
    }

    @Override
    public final int hashCode() {
        // The hash is the rows hash times 31 plus the set's hash. For example, rows = 2 with an
        // empty set gives 62.
        return this.countries.hashCode() + (Integer.hashCode(this.rows) * 31);
    }

    @Override
    public final String toString() {
        return "ApplyReport(rows=" + this.rows + ", countries=" + this.countries + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplyReport)) {
            return false;
        }
        ApplyReport applyReport = (ApplyReport) obj;
        // Both rows and countries must match.
        return this.rows == applyReport.rows && this.countries.equals(applyReport.countries);
    }
}
