/*
 * Constant lists of language and country codes, built once when the class is initialised.
 * languageCountries pairs a language key with a space-separated string of country codes, so
 * readers must split each value. localeCountryDefaults pairs a language code with a single
 * country, and several languages share one: hi and six other languages map to IN, nb and no both
 * map to NO, and pt maps to PT alone. The other lists hold tag spellings and short code lists.
 */
package unnamed;

import java.util.List;

// Language and country code tables.
public abstract class LocaleTables {
    /**
     * The ARAB key reappears as the first entry of its own country string, and CA and CH each
     * appear under two languages.
     */
    public static final List languageCountries =
            ListFactory.listOfVarargs(new Pair3[]{new Pair3("en", "GB US CA AU IE NZ"), new Pair3("pt", "PT BR"),
                    new Pair3("es", "ES MX AR CO CL PE VE EC UY PY BO CR PA DO PR"), new Pair3("fr", "FR CA BE CH"),
                    new Pair3("de", "DE AT CH"), new Pair3("ARAB", "ARAB SA AE EG MA LB JO KW QA BH OM IQ TN DZ")});
    public static final List englishTags = ListFactory.listOfVarargs(new String[]{"EN", "ENG"});
    public static final List englishName = ListFactory.listOfSingle("english");
    public static final List nordicName = ListFactory.listOfSingle("nordic");
    /**
     * extendedCountries holds these codes in a different order, with IT first.
     */
    public static final List ambiguousCountries =
            ListFactory.listOfVarargs(new String[]{"IN", "IS", "IT", "NO", "MY", "BE", "AT", "TO", "DO", "SO", "AS", "BY", "ME", "ID", "AM"});
    public static final List euName = ListFactory.listOfSingle("EU");
    // ambiguousCountries plus RE, NF and BL.
    public static final List extendedCountries =
            ListFactory.listOfVarargs(new String[]{"IT", "IN", "IS", "NO", "MY", "BE", "AT", "TO", "DO", "SO", "AS", "BY", "ME", "ID", "AM", "RE", "NF", "BL"});

    // Language code paired with its default country code.
    public static final List localeCountryDefaults = ListFactory.listOfVarargs(new Pair3[]{
            new Pair3("az", "AZ"),
            new Pair3("be", "BY"),
            new Pair3("bg", "BG"),
            new Pair3("cs", "CZ"),
            new Pair3("da", "DK"),
            new Pair3("de", "DE"),
            new Pair3("el", "GR"),
            new Pair3("es", "ES"),
            new Pair3("fa", "IR"),
            new Pair3("fr", "FR"),
            new Pair3("he", "IL"),
            new Pair3("hi", "IN"),
            new Pair3("hu", "HU"),
            new Pair3("hy", "AM"),
            new Pair3("it", "IT"),
            new Pair3("ka", "GE"),
            new Pair3("kk", "KZ"),
            new Pair3("nb", "NO"),
            new Pair3("nl", "NL"),
            new Pair3("no", "NO"),
            new Pair3("pl", "PL"),
            new Pair3("pt", "PT"),
            new Pair3("ro", "RO"),
            new Pair3("ru", "RU"),
            new Pair3("sq", "AL"),
            new Pair3("sv", "SE"),
            new Pair3("tr", "TR"),
            new Pair3("uk", "UA"),
            new Pair3("uz", "UZ"),
            new Pair3("te", "IN"),
            new Pair3("ta", "IN"),
            new Pair3("ml", "IN"),
            new Pair3("kn", "IN"),
            new Pair3("mr", "IN"),
            new Pair3("gu", "IN"),
            new Pair3("bn", "BD"),
            new Pair3("ko", "KR")});

    /**
     * Lower-case counterpart of englishTags, with an extra multi entry.
     */
    public static final List englishLocaleTags = ListFactory.listOfVarargs(new String[]{"en", "eng", "multi"});
}
