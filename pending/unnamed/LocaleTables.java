package unnamed;

import java.util.List;

// Language and country code tables.
public abstract class LocaleTables {
    /**
     * Each entry pairs a language key with space-separated country codes. CA appears under en and
     * fr, and CH under fr and de. ARAB serves as both the key and the first code of its list.
     */
    public static final List languageCountries =
            ListFactory.listOfVarargs(new CacheKey2[]{new CacheKey2("en", "GB US CA AU IE NZ"), new CacheKey2("pt", "PT BR"),
                    new CacheKey2("es", "ES MX AR CO CL PE VE EC UY PY BO CR PA DO PR"), new CacheKey2("fr", "FR CA BE CH"),
                    new CacheKey2("de", "DE AT CH"), new CacheKey2("ARAB", "ARAB SA AE EG MA LB JO KW QA BH OM IQ TN DZ")});
    /**
     * Upper-case forms; englishLocaleTags holds the lower-case ones plus multi.
     */
    public static final List englishTags = ListFactory.listOfVarargs(new String[]{"EN", "ENG"});
    public static final List englishName = ListFactory.listOfSingle("english");
    public static final List nordicName = ListFactory.listOfSingle("nordic");
    /**
     * Every code here is also spelled as a common English word.
     */
    public static final List ambiguousCountries =
            ListFactory.listOfVarargs(new String[]{"IN", "IS", "IT", "NO", "MY", "BE", "AT", "TO", "DO", "SO", "AS", "BY", "ME", "ID", "AM"});
    public static final List euName = ListFactory.listOfSingle("EU");
    // ambiguousCountries plus RE, NF and BL.
    public static final List extendedCountries =
            ListFactory.listOfVarargs(new String[]{"IT", "IN", "IS", "NO", "MY", "BE", "AT", "TO", "DO", "SO", "AS", "BY", "ME", "ID", "AM", "RE", "NF", "BL"});

    // Language code paired with its default country code.
    public static final List localeCountryDefaults = ListFactory.listOfVarargs(new CacheKey2[]{
            new CacheKey2("az", "AZ"),
            new CacheKey2("be", "BY"),
            new CacheKey2("bg", "BG"),
            new CacheKey2("cs", "CZ"),
            new CacheKey2("da", "DK"),
            new CacheKey2("de", "DE"),
            new CacheKey2("el", "GR"),
            new CacheKey2("es", "ES"),
            new CacheKey2("fa", "IR"),
            new CacheKey2("fr", "FR"),
            new CacheKey2("he", "IL"),
            new CacheKey2("hi", "IN"),
            new CacheKey2("hu", "HU"),
            new CacheKey2("hy", "AM"),
            new CacheKey2("it", "IT"),
            new CacheKey2("ka", "GE"),
            new CacheKey2("kk", "KZ"),
            new CacheKey2("nb", "NO"),
            new CacheKey2("nl", "NL"),
            new CacheKey2("no", "NO"),
            new CacheKey2("pl", "PL"),
            new CacheKey2("pt", "PT"),
            new CacheKey2("ro", "RO"),
            new CacheKey2("ru", "RU"),
            new CacheKey2("sq", "AL"),
            new CacheKey2("sv", "SE"),
            new CacheKey2("tr", "TR"),
            new CacheKey2("uk", "UA"),
            new CacheKey2("uz", "UZ"),
            new CacheKey2("te", "IN"),
            new CacheKey2("ta", "IN"),
            new CacheKey2("ml", "IN"),
            new CacheKey2("kn", "IN"),
            new CacheKey2("mr", "IN"),
            new CacheKey2("gu", "IN"),
            new CacheKey2("bn", "BD"),
            new CacheKey2("ko", "KR")});

    /**
     * multi sits alongside the English codes, so it is matched wherever they are.
     */
    public static final List englishLocaleTags = ListFactory.listOfVarargs(new String[]{"en", "eng", "multi"});
}
