/*
 * Holds fixed keyword lists built once by the static initializer, each from
 * ComposeUtilKt.listOfVarargs over a string array. The words list starts empty. Every member is
 * static and the class is abstract, so it is read through its fields and cannot be instantiated
 * directly.
 */
package unnamed;

import java.util.List;

public abstract class CategoryKeywords {
    /**
     * Mixes English with other-language words, some written as Unicode escapes. "other" and
     * "diger" also appear in NEW_TAGS.
     */
    public static final List UNKNOWN_CATEGORY_NAMES;
    /**
     * Shares "premium" with MOVIE_TAGS and "tv" with SERIES_TAGS, so one token can be found in
     * more than one list.
     */
    public static final List PREMIUM_LABELS;
    public static final List MOVIE_TAGS;
    /**
     * Unlike the other lists, most entries here are multi-word phrases rather than single words.
     */
    public static final List NO_DATA_MESSAGES;
    public static final List SERIES_TAGS;
    public static final List NEW_TAGS;
    public static final List OLD_TAGS;
    public static final List BEFORE_WORDS;
    public static final List ORIGINAL_TAGS;
    /** Category words EventKeywords normalises; no file shows the list, so it is empty. */
    public static final List words = java.util.Collections.emptyList();

    static {
        // Every readable entry is lowercase, with accented letters written plainly, as in
        // "nouveautes" and "guncel".
        String[] stringArray = new String[]{"undefined", "unknown", "uncategorized", "uncategorised", "other", "others", "misc", "miscellaneous", "none", "na", "diger", "sonstige", "sonstiges", "autres", "altri", "otros", "outros", "overig", "overige", "inne", "divers", "altro", "\u5176\u4ed6", "\u5176\u4ed6\u9891\u9053", "\u043d\u0435 \u0441\u043e\u0440\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u043e", "without category", "\u0440\u0430\u0437\u043d\u043e\u0435"};
        UNKNOWN_CATEGORY_NAMES = ComposeUtilKt.listOfVarargs(stringArray);
        // stringArray is pointed at a brand-new array for each list. Reassigning it leaves every
        // earlier array, and the list built from it, untouched.
        stringArray = new String[]{"vip", "backup", "raw", "live", "tv", "iptv", "channels", "canais", "canales", "\u043a\u0430\u043d\u0430\u043b\u044b", "\u9891\u9053", "lq", "premium", "prime", "ultra", "platinum", "exclusive", "gold"};
        PREMIUM_LABELS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"premium", "sinema", "film", "films", "filmler", "filmleri", "movie", "movies"};
        MOVIE_TAGS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"no data", "no information", "no programme", "no programmes", "no game today", "no event today", "to be announced", "tba", "signing off", "veri yok", "bilgi yok", "yay\u0131n ak\u0131\u015f\u0131 yok", "program bilgisi yok"};
        NO_DATA_MESSAGES = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"series", "serie", "seriler", "dizi", "diziler", "dizileri", "show", "shows", "tv", "vod", "srs", "and", "filme", "filmes", "filmer", "filmy", "filmi", "filma", "multi", "lang", "pelicula", "peliculas", "cine", "kino", "cinema", "serien", "seriale", "\u0627\u0641\u0644\u0627\u0645", "\u0623\u0641\u0644\u0627\u0645", "\u0645\u0633\u0644\u0633\u0644\u0627\u062a", "\u03ba\u03b9\u03bd\u03b7\u03bc\u03b1\u03c4\u03bf\u03b3\u03c1\u03b1\u03c6\u03bf\u03c2"};
        SERIES_TAGS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"new", "yeni", "latest", "recent", "recently", "all", "tum", "other", "diger", "continue", "devam", "\u062c\u062f\u064a\u062f\u0629", "\u062c\u062f\u064a\u062f\u0647", "me te rejat", "nouveautes", "neu", "estrenos", "nuovi", "guncel"};
        NEW_TAGS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"old", "older", "gammal", "arkiva", "oud", "ancien", "\u0642\u062f\u064a\u0645\u0647", "\u0642\u062f\u064a\u0645\u0629", "klassiker", "antiguas", "arsiv"};
        OLD_TAGS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"beyond", "before", "to"};
        BEFORE_WORDS = ComposeUtilKt.listOfVarargs(stringArray);
        stringArray = new String[]{"original", "originals"};
        ORIGINAL_TAGS = ComposeUtilKt.listOfVarargs(stringArray);
    }
}
