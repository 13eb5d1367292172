package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * The country rows CountryCodes2 builds its lookups from, each "code|alpha-3|name|alias|...". The original table is
 * lost; the rows are made from the platform's ISO 3166 data: every country code with its alpha-3 code and English
 * name. Names in other languages and nationalities come from CountryAliasTables and IsoLanguages.
 */
public final class CountryTable {
    public static final List<String> countries = build();

    private CountryTable() {
    }

    private static List<String> build() {
        ArrayList<String> rows = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            Locale country = new Locale("", code);
            String alpha3;
            try {
                alpha3 = country.getISO3Country();
            } catch (MissingResourceException e) {
                alpha3 = "";
            }
            rows.add(code + "|" + alpha3 + "|" + country.getDisplayCountry(Locale.ENGLISH));
        }
        return Collections.unmodifiableList(rows);
    }
}
