/*
 * Static lookup tables built once at class load that map lowercase words to normalised values.
 * They cover stream status words, phrases meaning no event is scheduled, time-zone abbreviations
 * mapped to zone IDs, am and pm, and month names mapped to month numbers as strings.
 */
package unnamed;

import java.util.List;

public abstract class DateTimeLookupTables {
    public static final List amPmAliases;
    public static final List monthNames;
    public static final List noEventMessages;
    public static final List streamStatuses;
    public static final List timeZoneAbbreviations;

    static {
        // Both end and ended map to ended, so either spelling yields one status.
        streamStatuses = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("live", "live"), new Pair3("next", "next"), new Pair3("end", "ended"), new Pair3("ended", "ended")});
        noEventMessages = ComposeUtilKt.listOfVarargs(new String[]{"no event streaming", "no event streaming now", "no event", "no event scheduled", "no streaming event", "no scheduled event"});
        // est and et map to the America/New_York region and uk to Europe/London, so
        // daylight-saving rules apply; gmt, utc, cet and eet keep their abbreviations.
        timeZoneAbbreviations = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("gmt", "GMT"), new Pair3("utc", "UTC"), new Pair3("cet", "CET"), new Pair3("eet", "EET"), new Pair3("est", "America/New_York"), new Pair3("uk", "Europe/London"), new Pair3("et", "America/New_York")});
        // Values are strings, am giving 0 and pm giving 12.
        amPmAliases = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("am", "0"), new Pair3("pm", "12")});
        // Short and full names are both present, plus sept; may has one entry because its short
        // and full forms match.
        monthNames = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("jan", "1"), new Pair3("feb", "2"), new Pair3("mar", "3"), new Pair3("apr", "4"), new Pair3("may", "5"), new Pair3("jun", "6"), new Pair3("jul", "7"), new Pair3("aug", "8"), new Pair3("sep", "9"), new Pair3("oct", "10"), new Pair3("nov", "11"), new Pair3("dec", "12"), new Pair3("sept", "9"), new Pair3("january", "1"), new Pair3("february", "2"), new Pair3("march", "3"), new Pair3("april", "4"), new Pair3("june", "6"), new Pair3("july", "7"), new Pair3("august", "8"), new Pair3("september", "9"), new Pair3("october", "10"), new Pair3("november", "11"), new Pair3("december", "12")});
    }
}
