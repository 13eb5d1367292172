/*
 * Static word lists for matching text in titles. Some are plain lowercase keyword lists for
 * subtitles, collections, sports, movies and the word "top". Others hold Pair3 entries that map a
 * lowercase phrase in first to a label or code in second. Every list is built once at class load
 * through ComposeUtilKt helpers and held as a raw List.
 */
package unnamed;

import java.util.List;

public abstract class TitleKeywords {

    /**
     * Subtitle markers in several languages, all lowercase, with spaced forms such as "alt yazi"
     * beside joined ones; the last two entries are written as Unicode escapes.
     */
    public static final List subtitleKeywords = ComposeUtilKt.listOfVarargs(
            "altyazi", "altyazili", "alt yazi", "alt yazili",
            "subtitled", "subbed", "vost", "vostfr", "untertitel", "untertitelt",
            "sottotitolati", "sottotitolato",
            "subtitulada", "subtituladas", "subtitulado", "subtitulados",
            "legendado", "legendados", "omu",
            "sub", "subs", "multi subs", "subtitles",
            "\u0645\u062A\u0631\u062C\u0645", "\u0645\u062A\u0631\u062C\u0645\u0629"
    );

    /**
     * Bundle markers in singular and plural forms across several languages; the last entry is
     * written as a Unicode escape.
     */
    public static final List collectionKeywords = ComposeUtilKt.listOfVarargs(
            "boxset", "boxsets", "box set", "collection", "collections",
            "koleksiyon", "koleksiyonu", "koleksiyonlar", "saga", "franchise",
            "sammlung", "coleccion", "collezione", "colecao",
            "\u0627\u063A\u0627\u0646\u064A"
    );

    /**
     * Two spellings in first map to one label in second, so either spelling yields the same tag.
     */
    public static final List providerTags = ComposeUtilKt.listOfVarargs(
            new Pair3(/* first */ "imdb", /* second */ "IMDb"),
            new Pair3(/* first */ "imd", /* second */ "IMDb")
    );

    /**
     * Holds only "top", built with listOfSingle rather than the varargs helper.
     */
    public static final List topKeywords =
            ComposeUtilKt.listOfSingle("top");

    /**
     * Maps one lowercase word in first to a two-letter lowercase code in second.
     */
    public static final List countryTags = ComposeUtilKt.listOfSingle(
            new Pair3(/* first */ "yerli", /* second */ "tr")
    );

    /**
     * For each label, longer phrases come before the shorter phrases they contain, so a scan in
     * list order that stops at its first hit picks the longest phrase. Several first values share
     * one second value, so different spellings fold into one label. Keys may contain spaces or
     * start with digits.
     */
    public static final List studioTags = ComposeUtilKt.listOfVarargs(
            new Pair3(/* first */ "marvel studios", /* second */ "Marvel"),
            new Pair3(/* first */ "marvel", /* second */ "Marvel"),
            new Pair3(/* first */ "dc comics", /* second */ "DC"),
            new Pair3(/* first */ "dc studios", /* second */ "DC"),
            new Pair3(/* first */ "dc universe", /* second */ "DC"),
            new Pair3(/* first */ "disney pixar", /* second */ "Pixar"),
            new Pair3(/* first */ "pixar", /* second */ "Pixar"),
            new Pair3(/* first */ "studio ghibli", /* second */ "Studio Ghibli"),
            new Pair3(/* first */ "ghibli", /* second */ "Studio Ghibli"),
            new Pair3(/* first */ "dreamworks animation", /* second */ "DreamWorks"),
            new Pair3(/* first */ "dreamworks", /* second */ "DreamWorks"),
            new Pair3(/* first */ "universal pictures", /* second */ "Universal"),
            new Pair3(/* first */ "universal studios", /* second */ "Universal"),
            new Pair3(/* first */ "warner bros", /* second */ "Warner Bros"),
            new Pair3(/* first */ "warner brothers", /* second */ "Warner Bros"),
            new Pair3(/* first */ "a24", /* second */ "A24"),
            new Pair3(/* first */ "james bond", /* second */ "James Bond"),
            new Pair3(/* first */ "007", /* second */ "James Bond"),
            new Pair3(/* first */ "disney shorts", /* second */ "Disney Shorts"),
            new Pair3(/* first */ "disney short", /* second */ "Disney Shorts"),
            new Pair3(/* first */ "paramount pictures", /* second */ "Paramount Pictures"),
            new Pair3(/* first */ "lucasfilm", /* second */ "Lucasfilm"),
            new Pair3(/* first */ "star wars", /* second */ "Star Wars"),
            new Pair3(/* first */ "sony pictures", /* second */ "Sony Pictures"),
            new Pair3(/* first */ "lionsgate", /* second */ "Lionsgate"),
            new Pair3(/* first */ "blumhouse", /* second */ "Blumhouse"),
            new Pair3(/* first */ "illumination entertainment", /* second */ "Illumination"),
            new Pair3(/* first */ "20th century fox", /* second */ "20th Century"),
            new Pair3(/* first */ "20th century studios", /* second */ "20th Century"),
            new Pair3(/* first */ "20th century", /* second */ "20th Century"),
            new Pair3(/* first */ "twentieth century", /* second */ "20th Century")
    );

    /**
     * Single-word keys whose labels also appear in studioTags. The bare words are kept in this
     * separate list, apart from the longer phrases above.
     */
    public static final List networkTags = ComposeUtilKt.listOfVarargs(
            new Pair3(/* first */ "dc", /* second */ "DC"),
            new Pair3(/* first */ "universal", /* second */ "Universal"),
            new Pair3(/* first */ "warner", /* second */ "Warner Bros"),
            new Pair3(/* first */ "illumination", /* second */ "Illumination")
    );

    /**
     * Sports words in lowercase that mix general terms, short league and event forms and a few
     * non-English spellings. Multi-word entries such as "multi spor" contain spaces.
     */
    public static final List sportsKeywords = ComposeUtilKt.listOfVarargs(
            "sport", "sports", "spor", "sportivo", "ufc", "wwe", "mma",
            "boxing", "boxe", "wrestling", "f1", "formula 1", "motogp",
            "soccer", "football", "futbol", "basketball", "rugby",
            "hockey", "baseball", "afl", "nba", "nfl", "nhl", "mlb",
            "tennis", "golf", "cricket", "american football",
            "multi spor"
    );

    /**
     * Movie and documentary words in several languages, in singular and plural, all lowercase.
     */
    public static final List movieKeywords = ComposeUtilKt.listOfVarargs(
            "movies", "movie", "films", "film", "cinema", "cine", "kino",
            "sinema", "filmler", "filme", "peliculas", "filmes",
            "documentaries", "documentary", "belgesel", "belgeseller"
    );
}
