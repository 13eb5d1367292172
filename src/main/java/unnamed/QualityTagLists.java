/*
 * Holds fixed lookup tables for tagging stream or release names by quality, tier, source, language
 * and symbol, each built once in the static initializer when the class is first initialized. Plain
 * lists hold keyword strings, and Pair3 lists pair a token with the label, badge style or match
 * mode it maps to. The class is abstract and has no instance members, so callers reach the tables
 * only through its public static fields. Nothing within the class reads or changes them.
 */
package unnamed;

import java.util.List;

/**
 * Reference data lists and mappings for quality/language/tag detection.
 */
public abstract class QualityTagLists {

    // ── Keyword lists ────────────────────────────────────────────

    /** Keywords indicating a backup/reserve stream. */
    public static final List backupKeywords;

    /** Stream tag keywords: backup, tier, availability and event markers. */
    public static final List liveKeywords;

    /** Dynamic range format labels. */
    public static final List hdrTypes;

    /** SD/HD resolution type strings. */
    public static final List sdHdTypes;

    /** Quality tag keywords: resolution, HDR and codec terms. */
    public static final List qualityKeywords;

    /** UHD keywords. */
    public static final List uhdKeywords;

    /** Release source, resolution, codec and audio keywords. */
    public static final List releaseKeywords;

    /** Source and codec keywords. */
    public static final List webSourceKeywords;

    /** Resolution keyword to display-label mappings. */
    public static final List resolutionMappings;

    /** Raw quality keyword. */
    public static final List rawKeywords;

    /** Channel name keywords. */
    public static final List sitePrefixes;

    /** Geoblocked stream keyword. */
    public static final List geoblockedKeywords;

    /** Tier keyword to badge style mappings. */
    public static final List tierMappings;

    /** Mobile stream keyword. */
    public static final List mobileKeywords;

    /** Resolution/codec alias mappings. */
    public static final List resolutionAliases;

    /** Premium/quality keywords. */
    public static final List premiumKeywords;

    /** Ball symbol to ASCII mappings. */
    public static final List ballSymbols;

    /** Superscript and small-capital characters mapped to plain ones. */
    public static final List superscriptMappings;

    /** Dub/subtitle language tags mapped to their match mode ("any" or "bracketed"). */
    public static final List languageMappings;

    /** UHD/HDR keywords. */
    public static final List uhdHdrKeywords;

    /** Multi-audio/subtitle keywords. */
    public static final List multiSubKeywords;

    static {
        // All six entries also occur in liveKeywords, which repeats them alongside its other tag
        // keywords.
        backupKeywords = ComposeUtilKt.listOfVarargs(new String[]{"backup", "backup1", "backup2", "yedek", "reserve", "bk"});
        // Combines the backup terms with tier, availability and event markers. Every entry is
        // lower-case with no spaces, so each spelling of the during-events phrases is listed as
        // its own entry.
        liveKeywords = ComposeUtilKt.listOfVarargs(new String[]{"backup", "backup1", "backup2", "yedek", "reserve",
                "vip", "raw", "geoblocked", "not247", "247", "liveduringevents", "duringevents",
                "eventsonly", "onlyduringevents", "liveonlyduringevents", "bk", "liveevent", "onlyonlive", "multisub"});
        // Upper-case entries, unlike the lower-case keyword lists. SDR and DV sit alongside the
        // HDR forms.
        hdrTypes = ComposeUtilKt.listOfVarargs(new String[]{"HDR", "HDR10", "SDR", "DV"});
        // Upper-case like hdrTypes, and identical to the SD and HD labels that resolutionMappings
        // produces.
        sdHdTypes = ComposeUtilKt.listOfVarargs(new String[]{"SD", "HD"});
        // Covers resolution names from 4k down to sd, dynamic-range and codec terms, and three
        // pixel heights. Unlike releaseKeywords, it has no 480p or 576p.
        qualityKeywords = ComposeUtilKt.listOfVarargs(new String[]{"4k", "uhd", "qhd", "fhd", "hd", "sd", "hdr", "hdr10", "dolby", "vision", "hevc", "h265", "x265", "2160p", "1080p", "720p"});
        // Both entries also appear in qualityKeywords and among the keys that resolutionMappings
        // sends to UHD.
        uhdKeywords = ComposeUtilKt.listOfVarargs(new String[]{"4k", "uhd"});
        // The broadest list: source tags, five pixel heights, resolution names, HDR, video and
        // audio codecs, and release flags such as remux, proper and repack.
        releaseKeywords = ComposeUtilKt.listOfVarargs(new String[]{"web", "webdl", "webrip", "bdrip", "brrip", "bluray", "dvdrip", "hdrip", "hdtv", "hdcam", "2160p", "1080p", "720p", "480p", "576p", "4k", "uhd", "fhd", "qhd", "hdr", "hdr10", "hevc", "x264", "x265", "h264", "h265", "aac", "ac3", "dts", "remux", "proper", "repack"});
        // Every entry here also occurs in releaseKeywords.
        webSourceKeywords = ComposeUtilKt.listOfVarargs(new String[]{"web", "h264", "h265", "x264", "x265", "hevc", "bdrip", "brrip", "dvdrip", "hdrip"});
        // Maps tokens to four labels, UHD, FHD, HD and SD, with several keys per label. qhd is
        // grouped under FHD, so both 1080p and qhd yield FHD.
        resolutionMappings = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("2160p", "UHD"), new Pair3("4k", "UHD"), new Pair3("uhd", "UHD"), new Pair3("1080p", "FHD"), new Pair3("fhd", "FHD"), new Pair3("qhd", "FHD"), new Pair3("720p", "HD"), new Pair3("hd", "HD"), new Pair3("480p", "SD"), new Pair3("576p", "SD"), new Pair3("sd", "SD")});
        // Built with listOfSingle because it holds one entry, as are geoblockedKeywords,
        // mobileKeywords and ballSymbols.
        rawKeywords = ComposeUtilKt.listOfSingle("raw");
        sitePrefixes = ComposeUtilKt.listOfVarargs(new String[]{"wwe", "tushy"});
        geoblockedKeywords = ComposeUtilKt.listOfSingle("geoblocked");
        // Values are comma-separated style names. vip maps to three of them; premium, plus and
        // gold map to plus alone; prime maps to label.
        tierMappings = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("vip", "head,tail,plus"), new Pair3("premium", "plus"), new Pair3("plus", "plus"), new Pair3("gold", "plus"), new Pair3("prime", "label")});
        mobileKeywords = ComposeUtilKt.listOfSingle("mobile");
        // Adds aliases such as 8k, 4k+, 1080 and lq to the resolution keys, plus codec labels.
        // Dotted and undotted h265 both give HEVC, while both h264 forms give the generic CODEC
        // label.
        resolutionAliases = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("sd", "SD"), new Pair3("hd", "HD"), new Pair3("fhd", "FHD"), new Pair3("qhd", "FHD"), new Pair3("uhd", "UHD"), new Pair3("4k", "UHD"), new Pair3("8k", "UHD"), new Pair3("hevc", "HEVC"), new Pair3("h265", "HEVC"), new Pair3("h.265", "HEVC"), new Pair3("h264", "CODEC"), new Pair3("h.264", "CODEC"), new Pair3("1080", "FHD"), new Pair3("4k+", "UHD"), new Pair3("lq", "SD")});
        // Mixes audio, event and tier words. premium and gold also appear as keys in tierMappings.
        premiumKeywords = ComposeUtilKt.listOfVarargs(new String[]{"dolby", "vision", "audio", "ppv", "premium", "gold", "ultra", "super", "multi"});
        ballSymbols = ComposeUtilKt.listOfSingle(new Pair3("\u26bd", "o"));
        // Each key is a single character and each value is one plain letter, digit or sign.
        // Several keys share a value: two different keys map to A, and two map to i, so the table
        // cannot be reversed.
        superscriptMappings = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("\u1D2C", "A"), new Pair3("\u1D2E", "B"), new Pair3("\u1D30", "D"), new Pair3("\u1D31", "E"), new Pair3("\u1D33", "G"), new Pair3("\u1D34", "H"), new Pair3("\u1D35", "I"), new Pair3("\u1D36", "J"), new Pair3("\u1D37", "K"), new Pair3("\u1D38", "L"), new Pair3("\u1D39", "M"), new Pair3("\u1D3A", "N"), new Pair3("\u1D3C", "O"), new Pair3("\u1D3E", "P"), new Pair3("\u1D3F", "R"), new Pair3("\u1D40", "T"), new Pair3("\u1D41", "U"), new Pair3("\u2C7D", "V"), new Pair3("\u1D42", "W"), new Pair3("\u1D43", "a"), new Pair3("\u1D47", "b"), new Pair3("\u1D9C", "c"), new Pair3("\u1D48", "d"), new Pair3("\u1D49", "e"), new Pair3("\u1DA0", "f"), new Pair3("\u1D4D", "g"), new Pair3("\u02B0", "h"), new Pair3("\u2071", "i"), new Pair3("\u02B2", "j"), new Pair3("\u1D4F", "k"), new Pair3("\u02E1", "l"), new Pair3("\u1D50", "m"), new Pair3("\u207F", "n"), new Pair3("\u1D52", "o"), new Pair3("\u1D56", "p"), new Pair3("\u02B3", "r"), new Pair3("\u02E2", "s"), new Pair3("\u1D57", "t"), new Pair3("\u1D58", "u"), new Pair3("\u1D5B", "v"), new Pair3("\u02B7", "w"), new Pair3("\u02E3", "x"), new Pair3("\u02B8", "y"), new Pair3("\u1DBB", "z"), new Pair3("\u1D00", "A"), new Pair3("\u0299", "B"), new Pair3("\u1D04", "C"), new Pair3("\u1D05", "D"), new Pair3("\u1D07", "E"), new Pair3("\uA730", "F"), new Pair3("\u0262", "G"), new Pair3("\u029C", "H"), new Pair3("\u026A", "I"), new Pair3("\u1D0A", "J"), new Pair3("\u1D0B", "K"), new Pair3("\u029F", "L"), new Pair3("\u1D0D", "M"), new Pair3("\u0274", "N"), new Pair3("\u1D0F", "O"), new Pair3("\u1D18", "P"), new Pair3("\u0280", "R"), new Pair3("\uA731", "S"), new Pair3("\u1D1B", "T"), new Pair3("\u1D1C", "U"), new Pair3("\u1D20", "V"), new Pair3("\u1D21", "W"), new Pair3("\u028F", "Y"), new Pair3("\u1D22", "Z"), new Pair3("\u2070", "0"), new Pair3("\u00B9", "1"), new Pair3("\u00B2", "2"), new Pair3("\u00B3", "3"), new Pair3("\u2074", "4"), new Pair3("\u2075", "5"), new Pair3("\u2076", "6"), new Pair3("\u2077", "7"), new Pair3("\u2078", "8"), new Pair3("\u2079", "9"), new Pair3("\u1DA6", "i"), new Pair3("\u207A", "+"), new Pair3("\u207D", "("), new Pair3("\u207E", ")"), new Pair3("\u207B", "-")});
        // Multi-word and long tags use mode any. Only the three short tags vf, latino and omu use
        // bracketed, and vf is a prefix of vff, vfq and vfi, which are listed as any.
        languageMappings = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("turkce dublaj", "any"), new Pair3("tr dublaj", "any"), new Pair3("turkce altyazi", "any"), new Pair3("turkce altyazili", "any"), new Pair3("tr altyazi", "any"), new Pair3("tr altyazili", "any"), new Pair3("dublaj", "any"), new Pair3("altyazili", "any"), new Pair3("dubbed", "any"), new Pair3("subbed", "any"), new Pair3("vostfr", "any"), new Pair3("vost", "any"), new Pair3("truefrench", "any"), new Pair3("vff", "any"), new Pair3("vfq", "any"), new Pair3("vfi", "any"), new Pair3("dublado", "any"), new Pair3("legendado", "any"), new Pair3("dual audio", "any"), new Pair3("castellano", "any"), new Pair3("subtitulado", "any"), new Pair3("sub espanol", "any"), new Pair3("sub esp", "any"), new Pair3("espanol latino", "any"), new Pair3("sub ita", "any"), new Pair3("sottotitolato", "any"), new Pair3("deutsch dub", "any"), new Pair3("deutsch sub", "any"), new Pair3("german dub", "any"), new Pair3("german sub", "any"), new Pair3("\u0645\u062a\u0631\u062c\u0645", "any"), new Pair3("\u0645\u062f\u0628\u0644\u062c", "any"), new Pair3("vf", "bracketed"), new Pair3("latino", "bracketed"), new Pair3("omu", "bracketed")});
        // Unlike qualityKeywords, this includes hdr10+ and the single spaced phrase dolby vision
        // instead of separate dolby and vision words.
        uhdHdrKeywords = ComposeUtilKt.listOfVarargs(new String[]{"4k", "uhd", "hdr", "hdr10", "hdr10+", "dolby vision"});
        // Lists both spaced and joined spellings in singular and plural, e.g. multi sub and
        // multisubs. It shares multisub and vip with liveKeywords and hdcam with releaseKeywords.
        multiSubKeywords = ComposeUtilKt.listOfVarargs(new String[]{"multi sub", "multi subs", "multisub", "multisubs", "vip", "sub", "eng sub", "multi", "multi audio", "multi sub audio", "multi languages", "hdcam", "hdts"});
    }

}
