/*
 * Static lookup tables for streaming service names. services and extraServices pair lowercase keys
 * with display names, and ambiguousKeywords lists bare words. The class holds only data and no
 * lookup logic.
 */
package unnamed;

import java.util.List;

public abstract class StreamingServices {
    /**
     * Many keys share one display name, covering spaced and joined spellings (blutv and blu tv,
     * nowtv and now tv) and brand prefixes: amazon prime video, amazon prime, prime video, prime
     * and amazon all give Prime Video. In several groups the longer key comes before its shorter
     * prefix, as hbo max before hbo and discovery plus before discovery, though not in all, since
     * starz precedes starzplay. Two keys are written as Unicode escapes and map to Disney+ and
     * Shahid; every other key is lowercase ASCII.
     */
    public static final List services = ComposeUtilKt.listOfVarargs(
            new Pair3("netflix", "Netflix"),
            new Pair3("disney", "Disney+"),
            new Pair3("amazon prime video", "Prime Video"),
            new Pair3("amazon prime", "Prime Video"),
            new Pair3("prime video", "Prime Video"),
            new Pair3("prime", "Prime Video"),
            new Pair3("amazon", "Prime Video"),
            new Pair3("hbo max", "HBO Max"),
            new Pair3("hbo", "HBO Max"),
            new Pair3("sky showtime", "SkyShowtime"),
            new Pair3("skyshowtime", "SkyShowtime"),
            new Pair3("apple tv", "Apple TV+"),
            new Pair3("apple", "Apple TV+"),
            new Pair3("exxen", "Exxen"),
            new Pair3("tabii", "Tabii"),
            new Pair3("gain", "Gain"),
            new Pair3("blutv", "BluTV"),
            new Pair3("blu tv", "BluTV"),
            new Pair3("mubi", "MUBI"),
            new Pair3("puhu", "Puhu"),
            new Pair3("puhutv", "Puhu"),
            new Pair3("canal", "Canal+"),
            new Pair3("sky", "Sky"),
            new Pair3("rtl", "RTL+"),
            new Pair3("paramount", "Paramount+"),
            new Pair3("maxdome", "Maxdome"),
            new Pair3("hulu", "Hulu"),
            new Pair3("videoland", "Videoland"),
            new Pair3("npo", "NPO+"),
            new Pair3("viaplay", "Viaplay"),
            new Pair3("movistar", "Movistar"),
            new Pair3("\u05d3\u05d9\u05e1\u05e0\u05d9", "Disney+"),
            new Pair3("discovery plus", "Discovery+"),
            new Pair3("discovery", "Discovery+"),
            new Pair3("peacock", "Peacock"),
            new Pair3("showtime", "Showtime"),
            new Pair3("starz", "Starz"),
            new Pair3("starzplay", "Starz"),
            new Pair3("starz play", "Starz"),
            new Pair3("crunchyroll", "Crunchyroll"),
            new Pair3("shahid", "Shahid"),
            new Pair3("\u0634\u0627\u0647\u062f", "Shahid"),
            new Pair3("voyo", "Voyo"),
            new Pair3("joyn", "Joyn"),
            new Pair3("osn plus", "OSN+"),
            new Pair3("osn", "OSN+"),
            new Pair3("atresplayer", "Atresplayer"),
            new Pair3("tf1 plus", "TF1+"),
            new Pair3("vix plus", "ViX"),
            new Pair3("bbc iplayer", "BBC iPlayer"),
            new Pair3("iplayer", "BBC iPlayer"),
            new Pair3("itvx", "ITVX"),
            new Pair3("channel 4", "Channel 4"),
            new Pair3("all4", "Channel 4"),
            new Pair3("all 4", "Channel 4"),
            new Pair3("now tv", "NOW TV"),
            new Pair3("nowtv", "NOW TV"),
            new Pair3("tod tv", "TOD"),
            new Pair3("amc plus", "AMC+"),
            new Pair3("shudder", "Shudder"),
            new Pair3("britbox", "BritBox"),
            new Pair3("brit box", "BritBox"),
            new Pair3("acorn tv", "Acorn TV"),
            new Pair3("acorntv", "Acorn TV"),
            new Pair3("rakuten viki", "Rakuten Viki"),
            new Pair3("tubi tv", "Tubi"),
            new Pair3("tubi", "Tubi"),
            new Pair3("pluto tv", "Pluto TV"),
            new Pair3("plutotv", "Pluto TV"),
            new Pair3("rakuten tv", "Rakuten TV"),
            new Pair3("rakuten", "Rakuten TV"),
            new Pair3("mgm plus", "MGM+"),
            new Pair3("globoplay", "Globoplay"),
            new Pair3("globo play", "Globoplay"),
            new Pair3("zee5", "Zee5"),
            new Pair3("zee 5", "Zee5"),
            new Pair3("sonyliv", "SonyLIV"),
            new Pair3("sony liv", "SonyLIV"),
            new Pair3("showmax", "Showmax"),
            new Pair3("magentatv", "MagentaTV"),
            new Pair3("magenta tv", "MagentaTV"),
            new Pair3("arte tv", "Arte"),
            new Pair3("francetv", "France.tv"),
            new Pair3("raiplay", "RAIPlay"),
            new Pair3("rai play", "RAIPlay"),
            new Pair3("mediaset infinity", "Mediaset Infinity"),
            new Pair3("svt play", "SVT Play"),
            new Pair3("svtplay", "SVT Play"),
            new Pair3("nrk tv", "NRK"),
            new Pair3("yle areena", "YLE Areena"),
            new Pair3("tv4 play", "TV4 Play"),
            new Pair3("tv4play", "TV4 Play"),
            new Pair3("zdf mediathek", "ZDF Mediathek"),
            new Pair3("ard mediathek", "ARD Mediathek"));
    /**
     * Eight single words, each of which is also a key in services or, for max, in extraServices.
     * Unlike the other two lists, it holds bare strings with no display names.
     */
    public static final List ambiguousKeywords = ComposeUtilKt.listOfVarargs("prime", "max", "sky", "gain", "canal", "apple", "amazon", "discovery");
    /**
     * Thirteen pairs in the same key-to-name shape. Most are shorter forms of services keys with
     * the same display name, such as max for hbo max, tf1 for tf1 plus and nrk for nrk tv. france
     * tv is a spaced form of francetv, and plex, stan and crave appear in neither of the other
     * lists.
     */
    public static final List extraServices = ComposeUtilKt.listOfVarargs(
            new Pair3("max", "HBO Max"), new Pair3("tf1", "TF1+"), new Pair3("vix", "ViX"),
            new Pair3("tod", "TOD"), new Pair3("amc", "AMC+"), new Pair3("viki", "Rakuten Viki"),
            new Pair3("plex", "Plex"), new Pair3("mgm", "MGM+"), new Pair3("stan", "Stan"),
            new Pair3("crave", "Crave"), new Pair3("arte", "Arte"), new Pair3("france tv", "France.tv"),
            new Pair3("nrk", "NRK"));
}
