/*
 * Holds fixed lookup tables of Pair3 entries keyed by region codes. These are the uppercase
 * country codes, plus "en" and "ARAB". The tables map regions to a year string and a classics
 * label, and map keywords or names to regions.
 */
package unnamed;

import java.util.List;

public abstract class MovieTagCatalog {
    /**
     * Twelve region-to-year entries, in the same region order as classicTitles, e.g. "IN" maps to
     * "1995".
     */
    public static final List countryDecades = ComposeUtilKt.listOfVarargs(new Pair3("TR", "1990"), new Pair3("US", "1985"), new Pair3("GB", "1985"), new Pair3("en", "1985"), new Pair3("DE", "1990"), new Pair3("FR", "1990"), new Pair3("IT", "1990"), new Pair3("ES", "1990"), new Pair3("IN", "1995"), new Pair3("IR", "1995"), new Pair3("GR", "1990"), new Pair3("ARAB", "1990"));
    /**
     * Region to label text; "TR" maps to the key-like string "vod_tab_classic_tr", while every
     * other region maps to literal text.
     */
    public static final List classicTitles = ComposeUtilKt.listOfVarargs(new Pair3("TR", "vod_tab_classic_tr"), new Pair3("US", "Classics"), new Pair3("GB", "Classics"), new Pair3("en", "Classics"), new Pair3("DE", "Klassiker"), new Pair3("FR", "Classiques"), new Pair3("IT", "Classici"), new Pair3("ES", "Clásicos"), new Pair3("IN", "Classics"), new Pair3("IR", "کلاسیک"), new Pair3("GR", "Κλασικά"), new Pair3("ARAB", "كلاسيك"));
    /**
     * Keyword to region; one keyword can cover several regions as a space-separated list, e.g.
     * "classics" maps to "US GB en". Latin and Greek keywords are lowercase without accents, e.g.
     * "clasicos".
     */
    public static final List classicKeywords = ComposeUtilKt.listOfVarargs(new Pair3("yesilcam", "TR"), new Pair3("yesil cam", "TR"), new Pair3("classics", "US GB en"), new Pair3("golden age", "US GB en"), new Pair3("classic movies", "US GB en"), new Pair3("classic films", "US GB en"), new Pair3("klassiker", "DE"), new Pair3("deutsche klassiker", "DE"), new Pair3("classiques", "FR"), new Pair3("films classiques", "FR"), new Pair3("classici", "IT"), new Pair3("classico", "IT"), new Pair3("cinema classico", "IT"), new Pair3("clasicos", "ES"), new Pair3("clasico", "ES"), new Pair3("cine clasico", "ES"), new Pair3("peliculas clasicas", "ES"), new Pair3("bollywood classics", "IN"), new Pair3("classic bollywood", "IN"), new Pair3("old bollywood", "IN"), new Pair3("کلاسیک", "IR"), new Pair3("κλασικα", "GR"), new Pair3("κλασικος", "GR"), new Pair3("κλασικες", "GR"), new Pair3("كلاسيك", "ARAB"), new Pair3("كلاسيكية", "ARAB"), new Pair3("كلاسيكي", "ARAB"), new Pair3("زمان", "ARAB"));
    /**
     * Keywords that tie a title to a single region, in the same lowercase accent-free form as
     * classicKeywords.
     */
    public static final List localKeywords = ComposeUtilKt.listOfVarargs(new Pair3("yerli", "TR"), new Pair3("turk", "TR"), new Pair3("turkish", "TR"), new Pair3("deutsche", "DE"), new Pair3("deutsch", "DE"), new Pair3("francaise", "FR"), new Pair3("francais", "FR"), new Pair3("italiano", "IT"), new Pair3("italiani", "IT"), new Pair3("espanol", "ES"), new Pair3("espanolas", "ES"), new Pair3("bollywood", "IN"), new Pair3("persian", "IR"), new Pair3("ελληνικες", "GR"), new Pair3("عربية", "ARAB"), new Pair3("عربي", "ARAB"));
    /**
     * Five name strings, each mapped to "TR".
     */
    public static final List turkishStars = ComposeUtilKt.listOfVarargs(new Pair3("kemal sunal", "TR"), new Pair3("ilyas salman", "TR"), new Pair3("adile nasit", "TR"), new Pair3("turkan soray", "TR"), new Pair3("cuneyt arkin", "TR"));
}
