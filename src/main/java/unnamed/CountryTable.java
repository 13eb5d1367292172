package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The country rows CountryCodes2 builds its lookups from, each "code|alpha-3|name|alias|...". The
 * table is lost with the original file and is not reconstructed: it stays empty, so country names
 * and alpha-3 codes resolve only through CountryAliasTables and IsoLanguages.
 */
public final class CountryTable {
    public static final List<String> countries = Collections.emptyList();

    private CountryTable() {
    }
}
