/*
 * Parses one line of listing text into a ParsedEntry: a label made of a name and a number, an
 * optional detail, a PrefixType and an optional ParsedTime that carries a date or day and month, a
 * clock time and a zone. parseEntry tries several line shapes in a fixed order and keeps the first
 * entry built. Each shape runs only when the line has a pipe, a colon, or a dash together with a
 * digit. parseDate, parseMonthYear, parseTitleWithDay, parseTime, parseZone and stripTrailingZone
 * are the shared helpers it calls. The regexes and the lookup maps are filled once in the static
 * initializer from DateTimeLookupTables, and the shown code only reads them afterwards.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Has only static patterns, tables and methods, and being abstract it is not instantiated
 * directly.
 */
public abstract class DateLineParser {
    /**
     * Collapses runs of whitespace to one space before whole-line matching, since
     * HEAD_ENTRY_PATTERN and NAME_NUMBER_PATTERN expect single literal spaces.
     */
    public static final Regex WHITESPACE = new Regex("\\s+");
    /**
     * Splits on one or more pipes or broken bars with any surrounding spaces, so "A || B" yields
     * just "A" and "B".
     */
    public static final Regex PIPE_SEPARATOR = new Regex("\\s*[|\u00a6]+\\s*");
    /**
     * Hour of one or two digits, minute of two, optional seconds that are ignored; the lookarounds
     * reject digits or colons touching the match, so "2024:10" does not match. Ranges are not
     * checked here; callers require hour <= 23 and minute <= 59.
     */
    public static final Regex TIME_PATTERN = new Regex("(?<![\\d:])(\\d{1,2}):(\\d{2})(?::\\d{2})?(?![\\d:])");
    /**
     * Year-month-day with one- or two-digit month and day; the ranges are validated later by
     * LocalDate.of, which throws on values such as 2024-02-30.
     */
    public static final Regex ISO_DATE_PATTERN = new Regex("(?<!\\d)(\\d{4})-(\\d{1,2})-(\\d{1,2})(?!\\d)");
    /**
     * Day first, then month, then a four-digit year, with hyphen, dot or slash separators that
     * need not agree, so "5.3/2024" matches as day 5, month 3.
     */
    public static final Regex DMY_DATE_PATTERN = new Regex("(?<!\\d)(\\d{1,2})[-./](\\d{1,2})[-./](\\d{4})(?!\\d)");
    /**
     * A day number followed by one word and an optional dot at the end of the text, as in "Sat 14
     * Sep."; group 1 is the day.
     */
    public static final Regex TRAILING_DAY_MONTH_PATTERN = new Regex("(?<!\\d)(\\d{1,2})\\s+\\p{L}+\\.?\\s*$");
    /**
     * Matched against a whole token: up to five letters, a sign, one- or two-digit hours and
     * optional two-digit minutes with an optional colon. "+0530" gives hours 05 and minutes 30;
     * "GMT-3:30" gives prefix GMT, sign minus, 3 and 30.
     */
    public static final Regex UTC_OFFSET_PATTERN = new Regex("^(\\p{L}{0,5})([+-])(\\d{1,2})(?::?(\\d{2}))?$");
    /**
     * Splits on whitespace and round or square brackets, so "(UTC+2)" yields an empty token,
     * "UTC+2" and another empty token; callers skip the empty ones.
     */
    public static final Regex BRACKET_SPLIT_PATTERN = new Regex("[\\s()\\[\\]]+");
    /**
     * Optional two-capital tags, then either "(Name 12)" (groups 1 and 2) or one or two
     * parenthesized tags followed by a number (groups 3 and 4), then a pipe or broken bar, a title
     * (group 5) and a closing "(yyyy-MM-dd HH:mm)" with optional seconds (groups 6 to 10).
     */
    public static final Regex BRACKETED_ENTRY_PATTERN = new Regex("^(?:\\(?\\p{Lu}{2}\\)?\\s+)*(?:\\((\\p{L}[\\p{L}+]*(?:\\s\\p{L}[\\p{L}+]*)*)\\s(\\d{1,4})\\)|((?:\\(\\p{L}[\\p{L}+]*\\)\\s+){1,2})(\\d{1,4}))\\s*[|\u00a6]\\s*(.*?)\\s*\\((\\d{4})-(\\d{2})-(\\d{2})\\s(\\d{2}):(\\d{2})(?::\\d{2})?\\)$");
    /**
     * Optional two- or three-capital code with a separator, a name of up to four words (group 1),
     * a number (group 2), then either an optional word (group 3) before a spaced colon or a
     * punctuation run (group 4) glued to the colon, and the rest (group 5). "News 12 : Weather"
     * gives groups "News", "12", "", "", "Weather".
     */
    public static final Regex COLON_ENTRY_PATTERN = new Regex("^(?:\\p{Lu}{2,3}\\s*[-\u2013:|]\\s+)?(\\p{L}[\\p{L}\\p{N}+&']*(?:\\s\\p{L}[\\p{L}\\p{N}+&']*){0,3})\\s(\\d{1,4})(?:(?:\\s+(\\S+))?\\s+:|\\s*([^\\p{L}\\p{N}\\s:]+):)\\s+(\\S.*)$");
    /**
     * Name (group 1) and number (group 2), a spaced hyphen or en dash, then group 3, which is lazy
     * and so stops before the first later dash, en dash, pipe or broken bar: "Show 3 - Off-air"
     * gives group 3 "Off".
     */
    public static final Regex DASH_ENTRY_PATTERN = new Regex("^(?:\\p{Lu}{2,3}\\s*[-\u2013:|]\\s+)?(\\p{L}[\\p{L}\\p{N}+&']*(?:\\s\\p{L}[\\p{L}\\p{N}+&']*){0,3})\\s(\\d{1,4})\\s+[-\u2013]\\s+(.+?)(?:\\s*[-\u2013|\u00a6]\\s*.*)?$");
    /**
     * Splits on spaced dashes, "//", a spaced single slash, or a pipe or broken bar; an unspaced
     * slash as in "14/9" does not split, so day/month dates stay whole.
     */
    public static final Regex SEPARATOR_PATTERN = new Regex("\\s+[\u2013\u2014-]\\s+|\\s*//\\s*|\\s+/\\s+|\\s*[|\u00a6]\\s*");
    /**
     * Day/month such as "14/9"; the lookarounds reject a third slash part, so "14/9/2024" is left
     * to DMY_DATE_PATTERN.
     */
    public static final Regex DAY_MONTH_PATTERN = new Regex("(?<![\\d/])(\\d{1,2})/(\\d{1,2})(?![\\d/])");
    /**
     * A word, optional dot and a day at the end, as in "Sept. 14"; group 1 is the day and the
     * match start is the word.
     */
    public static final Regex TRAILING_DAY_PATTERN = new Regex("\\p{L}+\\.?\\s+(\\d{1,2})\\s*$");
    /**
     * Word then day with an optional two-letter suffix at the end, as in "March 3rd"; group 1 is
     * the word to look up in MONTH_NUMBERS.
     */
    public static final Regex WORD_THEN_DAY_PATTERN = new Regex("(?<![\\p{L}\\p{N}])(\\p{L}+)\\.?\\s+(\\d{1,2})(?:\\p{L}{2})?\\s*$");
    /**
     * Day then word at the end, as in "3rd March"; group 1 is the day and group 2 the word.
     */
    public static final Regex DAY_THEN_WORD_PATTERN = new Regex("(?<![\\p{L}\\p{N}])(\\d{1,2})(?:\\p{L}{2})?\\s+(\\p{L}+)\\.?\\s*$");
    /**
     * Applied right after a time: an optional fraction of up to nine digits and a Z not followed
     * by a letter or digit, as in the ".000Z" left after "10:00:00".
     */
    public static final Regex ZULU_SUFFIX_PATTERN = new Regex("^(?:\\.\\d{1,9})?Z(?![\\p{L}\\p{N}])");
    /**
     * Up to four words, one space and a number of up to four digits; used with matchEntire, so the
     * whole string must be exactly this.
     */
    public static final Regex NAME_NUMBER_PATTERN = new Regex("(\\p{L}[\\p{L}\\p{N}+&']*(?: \\p{L}[\\p{L}\\p{N}+&']*){0,3}) (\\d{1,4})");
    /**
     * Optional code and spaced dash, name of up to four words with an optional parenthesized tag
     * (group 1), number (group 2), an optional short word (group 3) and tag, then a colon followed
     * by a space or the end, or a single pipe or broken bar that is not doubled; group 4 is the
     * rest.
     */
    public static final Regex HEAD_ENTRY_PATTERN = new Regex("^(?:\\p{Lu}{2,3} [-\u2013] )?(\\p{L}[\\p{L}\\p{N}+&']*(?: \\p{L}[\\p{L}\\p{N}+&']*){0,3}(?: \\([\\p{L}\\p{N}+&']{1,12}\\))?) (\\d{1,4})(?: ([\\p{L}\\p{N}]{1,8}))?(?: \\([\\p{L}\\p{N}+&']{1,12}\\))? ?(?::(?= |$)|[|\u00a6](?![|\u00a6]))(.*)$");
    /**
     * Normalized month word to month number, built from DateTimeLookupTables.monthNames.
     */
    public static final LinkedHashMap MONTH_NUMBERS;
    /**
     * Normalized AM/PM marker to the offset that parseTime adds to hour % 12.
     */
    public static final LinkedHashMap MERIDIEM_OFFSETS;
    /**
     * Normalized status text to the PrefixType that leads a pipe-separated line.
     */
    public static final LinkedHashMap PREFIX_TYPES;
    /**
     * Normalized no-event messages; a field that is one of them marks a line with no scheduled
     * item.
     */
    public static final Set STOP_WORDS;
    /**
     * Normalized zone abbreviation to a ZoneId string passed to ZoneId.of.
     */
    public static final LinkedHashMap ZONE_IDS;
    /**
     * Raw input longer than this is not looked up in PREFIX_TYPES or STOP_WORDS, which avoids
     * normalizing long titles.
     */
    public static final int MAX_KEY_LENGTH;

    static {
        Iterable monthNames = DateTimeLookupTables.monthNames;
        // Presizes the map from the table size with a floor of 16; lookups behave the same
        // whatever the capacity.
        int monthCapacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(monthNames, 10));
        LinkedHashMap monthNumbers = new LinkedHashMap(monthCapacity < 16 ? 16 : monthCapacity);
        // Each pair holds a name and its number as text; a non-numeric number makes parseInt throw
        // and class initialization fail. A later name that normalizes to an existing key replaces
        // the earlier value.
        for (Pair3 entry : (Iterable<Pair3>) monthNames) {
            String name = (String) entry.first;
            String number = (String) entry.second;
            monthNumbers.put(TextNormalizer.normalizeToken(name), Integer.parseInt(number));
        }
        MONTH_NUMBERS = monthNumbers;

        Iterable amPmAliases = DateTimeLookupTables.amPmAliases;
        int meridiemCapacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(amPmAliases, 10));
        LinkedHashMap meridiemOffsets = new LinkedHashMap(meridiemCapacity < 16 ? 16 : meridiemCapacity);
        for (Pair3 entry : (Iterable<Pair3>) amPmAliases) {
            String alias = (String) entry.first;
            String offset = (String) entry.second;
            // Same building rule as the month map: a non-numeric offset fails initialization, and
            // duplicates keep the last value.
            meridiemOffsets.put(TextNormalizer.normalizeMarker(alias), Integer.parseInt(offset));
        }
        MERIDIEM_OFFSETS = meridiemOffsets;

        Iterable streamStatuses = DateTimeLookupTables.streamStatuses;
        int prefixCapacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(streamStatuses, 10));
        LinkedHashMap prefixTypes = new LinkedHashMap(prefixCapacity < 16 ? 16 : prefixCapacity);
        for (Pair3 entry : (Iterable<Pair3>) streamStatuses) {
            String status = (String) entry.first;
            String type = (String) entry.second;
            String key = TextNormalizer.normalizeName(status);
            // Upper-casing with Locale.ROOT keeps valueOf independent of the default locale; a
            // type that names no PrefixType constant throws IllegalArgumentException and fails
            // initialization.
            String upperCase = type.toUpperCase(Locale.ROOT);
            prefixTypes.put(key, PrefixType.valueOf(upperCase));
        }
        PREFIX_TYPES = prefixTypes;

        Iterable noEventMessages = DateTimeLookupTables.noEventMessages;
        ArrayList list = new ArrayList(ListFactory.sizeOrDefault(noEventMessages, 10));
        for (String message : (Iterable<String>) noEventMessages) {
            list.add(TextNormalizer.normalizeName(message));
        }
        // Duplicate normalized messages collapse into one set element.
        STOP_WORDS = CollectionUtils.toSet(list);

        Iterable timeZoneAbbreviations = DateTimeLookupTables.timeZoneAbbreviations;
        int zoneCapacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(timeZoneAbbreviations, 10));
        LinkedHashMap zoneIds = new LinkedHashMap(zoneCapacity < 16 ? 16 : zoneCapacity);
        for (Pair3 entry : (Iterable<Pair3>) timeZoneAbbreviations) {
            String abbreviation = (String) entry.first;
            String zone = (String) entry.second;
            // Only the abbreviation is normalized; the zone string is stored as given and is
            // validated only when ZoneId.of is called.
            zoneIds.put(TextNormalizer.normalizeToken(abbreviation), zone);
        }
        ZONE_IDS = zoneIds;

        // Longest prefix or stop-word key, plus some slack
        Iterator keys = SetUtils.plus(PREFIX_TYPES.keySet(), (Iterable) STOP_WORDS).iterator();
        Integer longest;
        if (!keys.hasNext()) {
            longest = null;
        } else {
            longest = ((String) keys.next()).length();
            while (keys.hasNext()) {
                Integer length = ((String) keys.next()).length();
                if (longest.compareTo(length) < 0) {
                    longest = length;
                }
            }
        }
        // With both key sets empty the longest length is null and the limit becomes 8; a longest
        // key of 12 characters gives 20. Lengths are those of normalized keys, while callers
        // compare raw input lengths.
        int maxKeyLength = longest != null ? longest : 0;
        MAX_KEY_LENGTH = maxKeyLength + 8;
    }

    /**
     * Tries the shapes in order: pipe fields led by a prefix or stop word, bracketed series with a
     * dated title, colon series, dash series with a stop word, "@ date : series" tail, head series
     * with a dated title, and finally a head series with nothing after the separator. Each later
     * shape runs only while entry is still null.
     */
    public static ParsedEntry parseEntry(String s) {
        // Every check below reads the text returned by StreamTypeDetector.truncateName rather than
        // the raw argument.
        String text = StreamTypeDetector.truncateName(s);
        // These three flags gate the shapes; a line with none of them skips to the final
        // head-empty check.
        boolean hasPipe = StringUtils.indexOfChar(text, '|', 0, 6) >= 0 || StringUtils.indexOfChar(text, '\u00a6', 0, 6) >= 0;
        boolean hasColon = StringUtils.indexOfChar(text, ':', 0, 6) >= 0;
        // True when the text has a hyphen or en dash and any digit anywhere, not necessarily next
        // to each other; "Show - 5" qualifies.
        boolean hasDashDigit = false;
        if (StringUtils.indexOfChar(text, '-', 0, 6) >= 0 || StringUtils.indexOfChar(text, '\u2013', 0, 6) >= 0) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    hasDashDigit = true;
                    break;
                }
            }
        }
        PrefixType none = PrefixType.NONE;
        ParsedEntry entry = null;
        if (hasPipe || hasColon || hasDashDigit) {
            // Pipe-separated fields led by a status prefix or a no-event message
            if (hasPipe) {
                // Whitespace is trimmed and collapsed before splitting so field text compares
                // consistently.
                String collapsed = WHITESPACE.replace(StringUtils.trim(text).toString(), " ");
                Iterable parts = PIPE_SEPARATOR.split(collapsed, 0);
                ArrayList cleaned = new ArrayList(ListFactory.sizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    // Each field is passed through trimDecorations, and the fields left empty are
                    // dropped below.
                    cleaned.add(TextUtils2.trimDecorations(part));
                }
                ArrayList fields = new ArrayList();
                for (Object part : cleaned) {
                    if (((String) part).length() > 0) {
                        fields.add(part);
                    }
                }
                // At least two non-empty fields are needed for any pipe-field form.
                if (fields.size() >= 2) {
                    String first = (String) fields.get(0);
                    PrefixType prefix = first.length() > MAX_KEY_LENGTH
                            ? null
                            : (PrefixType) PREFIX_TYPES.get(TextNormalizer.normalizeName(first));
                    if (prefix != null) {
                        // With a prefix, a third field is needed because the last field is the
                        // title and the second is the detail; "LIVE | Cup | Final" has an empty
                        // middle, so time stays null.
                        if (fields.size() >= 3) {
                            Object lastField = CollectionUtils.last(fields);
                            // The last field is a title only if it has a letter or digit and is
                            // not itself a stop word; otherwise no entry comes from this branch.
                            String title = hasContent((String) lastField) ? (String) lastField : null;
                            if (title != null) {
                                LinkedHashMap superscripts = TextUtils2.superscripts;
                                String detail = TextUtils2.trimDecorations(TextUtils2.normalizeSuperscripts((String) fields.get(1)));
                                // The detail is dropped when it has no content or is itself a
                                // prefix key, so a second status word does not become the detail.
                                if (!hasContent(detail) || (detail.length() > MAX_KEY_LENGTH
                                        ? null
                                        : (PrefixType) PREFIX_TYPES.get(TextNormalizer.normalizeName(detail))) != null) {
                                    detail = null;
                                }
                                // Fields strictly between the detail and the title are searched
                                // for the time.
                                List middle = fields.subList(2, fields.size() - 1);
                                Iterator iterator = middle.iterator();
                                int index = 0;
                                ParsedTime time = null;
                                while (iterator.hasNext()) {
                                    int nextIndex = index + 1;
                                    String field = (String) iterator.next();
                                    // The first middle field with an in-range time is used and the
                                    // loop breaks; a field with "25:00" is skipped and the search
                                    // goes on.
                                    MatchResult timeMatch = TIME_PATTERN.find(field, 0);
                                    if (timeMatch != null) {
                                        List timeGroups = timeMatch.getGroupValues();
                                        int hour = Integer.parseInt((String) timeGroups.get(1));
                                        int minute = Integer.parseInt((String) timeGroups.get(2));
                                        if (hour <= 23 && minute <= 59) {
                                            // Text of the same field before the time, searched
                                            // first for a date, day and month.
                                            String beforeTime = field.substring(0, timeMatch.getRange().getFirst());
                                            List current = ListFactory.listOfSingle(beforeTime);
                                            List earlier = middle.subList(0, index);
                                            // The text before the time first, then earlier fields nearest first
                                            Iterator candidates = CollectionUtils.plus(current, CollectionsKt.asReversed(earlier)).iterator();
                                            // The first candidate whose ISO or day-month-year
                                            // match LocalDate accepts stops the search. An ISO
                                            // match with an invalid date such as 2024-02-30 sets
                                            // null and moves to the next candidate without trying
                                            // the day-month-year form on it.
                                            LocalDate date = null;
                                            while (date == null && candidates.hasNext()) {
                                                String candidate = (String) candidates.next();
                                                MatchResult isoMatch = ISO_DATE_PATTERN.find(candidate, 0);
                                                if (isoMatch != null) {
                                                    List isoGroups = isoMatch.getGroupValues();
                                                    int year = Integer.parseInt((String) isoGroups.get(1));
                                                    int month = Integer.parseInt((String) isoGroups.get(2));
                                                    int day = Integer.parseInt((String) isoGroups.get(3));
                                                    try {
                                                        date = LocalDate.of(year, month, day);
                                                    } catch (DateTimeException e) {
                                                        date = null;
                                                    }
                                                } else {
                                                    MatchResult dmyMatch = DMY_DATE_PATTERN.find(candidate, 0);
                                                    if (dmyMatch != null) {
                                                        List dmyGroups = dmyMatch.getGroupValues();
                                                        int year = Integer.parseInt((String) dmyGroups.get(3));
                                                        int month = Integer.parseInt((String) dmyGroups.get(2));
                                                        int day = Integer.parseInt((String) dmyGroups.get(1));
                                                        try {
                                                            date = LocalDate.of(year, month, day);
                                                        } catch (DateTimeException e) {
                                                            date = null;
                                                        }
                                                    }
                                                }
                                            }
                                            Integer day = null;
                                            // Without a full date, only a day before a trailing
                                            // word in the time's own field is taken, as 14 from
                                            // "Sat 14 Sep".
                                            if (date == null) {
                                                MatchResult dayMatch = TRAILING_DAY_MONTH_PATTERN.find(beforeTime, 0);
                                                if (dayMatch != null) {
                                                    String dayText = (String) dayMatch.getGroupValues().get(1);
                                                    if (dayText != null) {
                                                        int parsedDay = Integer.parseInt(dayText);
                                                        if (1 <= parsedDay && parsedDay < 32) {
                                                            day = parsedDay;
                                                        }
                                                    }
                                                }
                                            }
                                            Integer month = null;
                                            if (day != null) {
                                                // The month is kept only when parseMonthYear finds
                                                // the same day in the same text, so the word
                                                // confirms the day; "Sat 14 Sep" gives month 9 if
                                                // the normalized "Sep" is a MONTH_NUMBERS key.
                                                DateMatch monthDay = parseMonthYear(beforeTime);
                                                if (monthDay != null) {
                                                    Integer matchedDay = monthDay.day;
                                                    if (matchedDay != null && matchedDay.intValue() == day.intValue()) {
                                                        month = monthDay.month;
                                                    }
                                                }
                                            }
                                            // The zone is read from the text after the time in the
                                            // same field, else from the next middle field, which
                                            // getOrNull returns as null past the end.
                                            ZoneId zone = parseZone(field.substring(timeMatch.getRange().getLast() + 1));
                                            if (zone == null) {
                                                String following = (String) CollectionUtils.getOrNull(nextIndex, middle);
                                                zone = following != null ? parseZone(following) : null;
                                            }
                                            time = new ParsedTime(hour, minute, date, day, zone, month);
                                            break;
                                        }
                                    }
                                    index = nextIndex;
                                }
                                // Built even when no middle field held a valid time, in which case
                                // time is null.
                                entry = new ParsedEntry(prefix, detail, title, time);
                            }
                        }
                    } else if (isStopWord((String) fields.get(0))) {
                        Object lastField = CollectionUtils.last(fields);
                        String title = hasContent((String) lastField) ? (String) lastField : null;
                        if (title != null) {
                            entry = new ParsedEntry(none, null, title, null);
                        }
                    } else if (fields.size() == 2 && isStopWord((String) fields.get(1))) {
                        Object firstField = fields.get(0);
                        String title = hasContent((String) firstField) ? (String) firstField : null;
                        if (title != null) {
                            entry = new ParsedEntry(none, null, title, null);
                        }
                    }
                }
            }

            PrefixType next = PrefixType.NEXT;
            // "(Series 12) | Title (yyyy-MM-dd HH:mm)"
            if (entry == null && hasPipe) {
                String collapsed = WHITESPACE.replace(StringUtils.trim(text).toString(), " ");
                MatchResult match = BRACKETED_ENTRY_PATTERN.matchEntire(collapsed);
                if (match != null) {
                    List groups = match.getGroupValues();
                    CharSequence name = (CharSequence) groups.get(1);
                    // Kotlin fills unmatched groups with empty strings, so an empty group 1 means
                    // the tag alternative matched. "(Ab) (Cd) 7" turns group 3 "(Ab) (Cd) " into
                    // "Ab Cd", with the number taken from group 4.
                    if (name.length() == 0) {
                        String tags = StringOps.replace((String) groups.get(3), '(', ' ').replace(')', ' ');
                        name = WHITESPACE.replace(StringUtils.trim(tags).toString(), " ");
                    }
                    String series = (String) name;
                    CharSequence numberGroup = (CharSequence) groups.get(2);
                    String number = (String) (numberGroup.length() == 0 ? (String) groups.get(4) : numberGroup);
                    String title = (String) groups.get(5);
                    int year = Integer.parseInt((String) groups.get(6));
                    int month = Integer.parseInt((String) groups.get(7));
                    int day = Integer.parseInt((String) groups.get(8));
                    LocalDate date = null;
                    try {
                        // An invalid date leaves date null, and this shape then yields no entry.
                        date = LocalDate.of(year, month, day);
                    } catch (DateTimeException e) {
                    }
                    if (date != null) {
                        int hour = Integer.parseInt((String) groups.get(9));
                        int minute = Integer.parseInt((String) groups.get(10));
                        if (hour <= 23 && minute <= 59) {
                            // The title text becomes the detail and "series number" becomes the
                            // label. Without content the entry is NONE with no time; otherwise it
                            // is NEXT with the date and clock from the brackets.
                            String detail = TextUtils2.trimDecorations(TextUtils2.normalizeSuperscripts(title));
                            if (!hasContent(detail)) {
                                detail = null;
                            }
                            String label = StringHelpers.concat(series, " ", number);
                            String key = TextNormalizer.normalizeName(series);
                            EntryFormat format = EntryFormat.SLOT_FIRST;
                            if (detail == null) {
                                entry = new ParsedEntry(none, null, label, null, key, format);
                            } else {
                                ParsedTime time = new ParsedTime(hour, minute, date, null);
                                entry = new ParsedEntry(next, detail, label, time, key, format);
                            }
                        }
                    }
                }
            }

            // "Series 12 :" followed by a no-event message or a dated title
            if (entry == null && hasColon) {
                // Matched against the decorated-trimmed text without collapsing, so the pattern's
                // \s classes cover any spacing.
                MatchResult match = COLON_ENTRY_PATTERN.matchEntire(TextUtils2.trimDecorations(text));
                if (match != null) {
                    List groups = match.getGroupValues();
                    String series = (String) groups.get(1);
                    String number = (String) groups.get(2);
                    String suffix = (String) groups.get(3);
                    String marker = (String) groups.get(4);
                    String rest = (String) groups.get(5);
                    // A word between the number and the colon is allowed only when
                    // StreamTypeDetector.isParsableUrl accepts it.
                    if (suffix.length() <= 0 || StreamTypeDetector.isParsableUrl(suffix)) {
                        String label = CaseUtils.concat(series, " ", number);
                        String key = TextNormalizer.normalizeName(series);
                        EntryFormat format = EntryFormat.COLON;
                        // A stop word after the colon gives a NONE entry for this series.
                        if (isStopWord(rest)) {
                            entry = new ParsedEntry(none, null, label, null, key, format);
                        } else if (marker.length() <= 0) {
                            Pair3 titleWithDay = parseTitleWithDay(rest);
                            if (titleWithDay != null) {
                                entry = new ParsedEntry(next, (String) titleWithDay.first, label, (ParsedTime) titleWithDay.second, key, format);
                            }
                        }
                    }
                }
            }

            // "Series 12 - <no-event message>"
            if (entry == null && hasDashDigit) {
                MatchResult match = DASH_ENTRY_PATTERN.matchEntire(TextUtils2.trimDecorations(text));
                // Only the no-event form is accepted here; a dash followed by an ordinary title
                // falls through to later shapes.
                if (match != null && isStopWord((String) match.getGroupValues().get(3))) {
                    List groups = match.getGroupValues();
                    String series = (String) groups.get(1);
                    String label = CaseUtils.concat(series, " ", (String) groups.get(2));
                    String key = TextNormalizer.normalizeName(series);
                    entry = new ParsedEntry(none, null, label, null, key, EntryFormat.DASH);
                }
            }

            // "Title @ date time : Series 12"
            if (entry == null && hasColon) {
                String collapsed = WHITESPACE.replace(StringUtils.trim(text).toString(), " ");
                // The last colon is used, so a clock colon earlier in the line is passed over.
                int colon = StringUtils.lastIndexOfChar(collapsed, ':', 0, 6);
                // The colon must open the text or follow a space, so a line ending in "20:00" with
                // no series after it is rejected here.
                if (colon >= 0 && (colon <= 0 || collapsed.charAt(colon - 1) == ' ')) {
                    String afterColon = collapsed.substring(colon + 1);
                    // The whole text after the colon, without any leading space, must be a name
                    // and number.
                    MatchResult nameMatch = NAME_NUMBER_PATTERN.matchEntire(afterColon);
                    if (nameMatch != null) {
                        List groups = nameMatch.getGroupValues();
                        String series = (String) groups.get(1);
                        String label = series + " " + groups.get(2);
                        String key = TextNormalizer.normalizeName(series);
                        String beforeColon = CaseUtils.slice(0, colon, collapsed);
                        EntryFormat format = EntryFormat.TAIL;
                        // Nothing before the colon gives a NONE entry with only the label.
                        if (beforeColon.length() == 0) {
                            entry = new ParsedEntry(none, null, label, null, key, format);
                        } else {
                            // Without an '@' before the colon, this shape builds no entry.
                            int at = StringUtils.lastIndexOfChar(beforeColon, '@', 0, 6);
                            if (at >= 0) {
                                String when = StringUtils.trim(beforeColon.substring(at + 1)).toString();
                                MatchResult timeMatch = TIME_PATTERN.find(when, 0);
                                ParsedTime time = null;
                                if (timeMatch != null) {
                                    // The date is read from the text before the time after any
                                    // trailing zone word is removed; "14 Sep CET 20:00" parses "14
                                    // Sep " for the date.
                                    DateMatch dateMatch = parseDate(stripTrailingZone(when.substring(0, timeMatch.getRange().getFirst())));
                                    ParsedTime clock;
                                    // Both a date and a valid clock are needed; otherwise the
                                    // entry still forms, but as NONE with no time.
                                    if (dateMatch != null && (clock = parseTime(when, timeMatch)) != null) {
                                        time = new ParsedTime(clock.hour, clock.minute, dateMatch.date, dateMatch.day, clock.zone, dateMatch.month);
                                    }
                                }
                                if (time != null) {
                                    LinkedHashMap superscripts = TextUtils2.superscripts;
                                    // Text before the '@' becomes the detail, or null when it has
                                    // no content.
                                    String detail = TextUtils2.trimDecorations(TextUtils2.normalizeSuperscripts(beforeColon.substring(0, at)));
                                    String venue = hasContent(detail) ? detail : null;
                                    entry = new ParsedEntry(next, venue, label, time, key, format);
                                } else {
                                    entry = new ParsedEntry(none, null, label, null, key, format);
                                }
                            }
                        }
                    }
                }
            }

            // "Series 12 : title with date and time"
            if (entry == null && (hasColon || hasPipe)) {
                // Matched on collapsed text because HEAD_ENTRY_PATTERN uses literal single spaces.
                MatchResult headMatch = HEAD_ENTRY_PATTERN.matchEntire(WHITESPACE.replace(StringUtils.trim(text).toString(), " "));
                if (headMatch != null) {
                    List groups = headMatch.getGroupValues();
                    String suffix = (String) groups.get(3);
                    if (suffix.length() <= 0 || StreamTypeDetector.isParsableUrl(suffix)) {
                        String rest = StringUtils.trim((String) groups.get(4)).toString();
                        // An empty rest skips this shape; the head-empty check below handles that
                        // case.
                        if (rest.length() != 0) {
                            // A pipe inside brackets means the line is not in this form
                            int depth = 0;
                            boolean pipeInsideBrackets = false;
                            for (int i = 0; i < rest.length(); i++) {
                                char c = rest.charAt(i);
                                if (c == '(' || c == '[') {
                                    depth++;
                                } else if (c == ')' || c == ']') {
                                    // Closing brackets with nothing open are ignored so depth
                                    // never goes below zero.
                                    if (depth > 0) {
                                        depth--;
                                    }
                                } else if ((c == '|' || c == '\u00a6') && depth > 0) {
                                    pipeInsideBrackets = true;
                                    break;
                                }
                            }
                            if (!pipeInsideBrackets) {
                                // The rest must give a dated time, else no entry comes from this
                                // shape.
                                Pair3 titleWithDay = parseTitleWithDay(rest);
                                if (titleWithDay != null) {
                                    String series = (String) groups.get(1);
                                    String label = series + " " + groups.get(2);
                                    entry = new ParsedEntry(next, (String) titleWithDay.first, label, (ParsedTime) titleWithDay.second, TextNormalizer.normalizeName(series), EntryFormat.HEAD);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Last resort, also reached when none of the flags was set: a head form with only blank
        // text after the separator gives a HEAD_EMPTY entry, returned directly.
        if (entry == null) {
            String truncated = StreamTypeDetector.truncateName(s);
            if (StringUtils.indexOfChar(truncated, ':', 0, 6) >= 0 || StringUtils.indexOfChar(truncated, '|', 0, 6) >= 0 || StringUtils.indexOfChar(truncated, '\u00a6', 0, 6) >= 0) {
                MatchResult headMatch = HEAD_ENTRY_PATTERN.matchEntire(WHITESPACE.replace(StringUtils.trim(truncated).toString(), " "));
                if (headMatch != null && StringUtils.isBlank((CharSequence) headMatch.getGroupValues().get(4))) {
                    List groups = headMatch.getGroupValues();
                    String suffix = (String) groups.get(3);
                    if (suffix.length() <= 0 || StreamTypeDetector.isParsableUrl(suffix)) {
                        String series = (String) groups.get(1);
                        String label = series + " " + groups.get(2);
                        return new ParsedEntry(none, null, label, null, TextNormalizer.normalizeName(series), EntryFormat.HEAD_EMPTY);
                    }
                }
            }
        }
        return entry;
    }

    /**
     * Tries, in order, ISO, day-month-year, day/month, a month word with a day, and a bare
     * trailing day, returning the first valid one. The fourth DateMatch argument is where the
     * match begins, and the last is true only for month-word matches.
     */
    public static DateMatch parseDate(String s) {
        MatchResult isoMatch = ISO_DATE_PATTERN.find(s, 0);
        // When the ISO pattern matches but LocalDate rejects it, the day-month-year form is
        // skipped and the later forms are tried.
        if (isoMatch != null) {
            List groups = isoMatch.getGroupValues();
            int year = Integer.parseInt((String) groups.get(1));
            int month = Integer.parseInt((String) groups.get(2));
            int day = Integer.parseInt((String) groups.get(3));
            LocalDate date = null;
            try {
                date = LocalDate.of(year, month, day);
            } catch (DateTimeException e) {
            }
            if (date != null) {
                return new DateMatch(date, null, null, isoMatch.getRange().getFirst(), false);
            }
        } else {
            MatchResult dmyMatch = DMY_DATE_PATTERN.find(s, 0);
            if (dmyMatch != null) {
                List groups = dmyMatch.getGroupValues();
                int year = Integer.parseInt((String) groups.get(3));
                int month = Integer.parseInt((String) groups.get(2));
                int day = Integer.parseInt((String) groups.get(1));
                LocalDate date = null;
                try {
                    date = LocalDate.of(year, month, day);
                } catch (DateTimeException e) {
                }
                if (date != null) {
                    return new DateMatch(date, null, null, dmyMatch.getRange().getFirst(), false);
                }
            }
        }
        MatchResult dayMonthMatch = DAY_MONTH_PATTERN.find(s, 0);
        if (dayMonthMatch != null) {
            List groups = dayMonthMatch.getGroupValues();
            int day = Integer.parseInt((String) groups.get(1));
            int month = Integer.parseInt((String) groups.get(2));
            // Only the ranges are checked, not whether the day fits the month, so "31/2" is
            // accepted with date left null.
            if (1 <= day && day < 32 && 1 <= month && month < 13) {
                return new DateMatch(null, day, month, dayMonthMatch.getRange().getFirst(), false);
            }
        }
        DateMatch monthDay = parseMonthYear(s);
        if (monthDay != null) {
            return monthDay;
        }
        MatchResult dayMatch = TRAILING_DAY_PATTERN.find(s, 0);
        if (dayMatch != null) {
            int day = Integer.parseInt((String) dayMatch.getGroupValues().get(1));
            if (1 <= day && day < 32) {
                // A day without a month, as 14 from "Sept 14" when that word is no MONTH_NUMBERS
                // key.
                return new DateMatch(null, day, null, dayMatch.getRange().getFirst(), false);
            }
        }
        return null;
    }

    public static boolean isStopWord(String s) {
        // The length guard runs first, so long text is never normalized or looked up.
        return s.length() <= MAX_KEY_LENGTH && STOP_WORDS.contains(TextNormalizer.normalizeName(s));
    }

    /**
     * True only when the text has at least one letter or digit and the whole text is not a stop
     * word; empty text and "---" give false.
     */
    public static boolean hasContent(String s) {
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c)) {
                continue;
            }
            return !isStopWord(s);
        }
        return false;
    }

    /**
     * Finds a month word and a day at the end of the text, word first and then day first; "Episode
     * 14" falls through to the second pattern when "episode" is no month key. Days must be 1 to
     * 31, and byName is set to true.
     */
    public static DateMatch parseMonthYear(String s) {
        MatchResult match = WORD_THEN_DAY_PATTERN.find(s, 0);
        if (match != null) {
            List groups = match.getGroupValues();
            Integer month = (Integer) MONTH_NUMBERS.get(TextNormalizer.normalizeToken((CharSequence) groups.get(1)));
            int day = Integer.parseInt((String) groups.get(2));
            if (month != null && 1 <= day && day < 32) {
                return new DateMatch(null, day, month, match.getRange().getFirst(), true);
            }
        }
        MatchResult reversedMatch = DAY_THEN_WORD_PATTERN.find(s, 0);
        if (reversedMatch != null) {
            List groups = reversedMatch.getGroupValues();
            Integer month = (Integer) MONTH_NUMBERS.get(TextNormalizer.normalizeToken((CharSequence) groups.get(2)));
            int day = Integer.parseInt((String) groups.get(1));
            if (month != null && 1 <= day && day < 32) {
                return new DateMatch(null, day, month, reversedMatch.getRange().getFirst(), true);
            }
        }
        return null;
    }

    /**
     * Splits on SEPARATOR_PATTERN, finds the first field with a time and a date in that field or
     * the one before, and returns a Pair3 of the title (or null) and the combined ParsedTime;
     * returns null when no time, no date or no valid clock is found.
     */
    public static Pair3 parseTitleWithDay(String s) {
        Iterable parts = SEPARATOR_PATTERN.split(s, 0);
        ArrayList trimmed = new ArrayList(ListFactory.sizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(StringUtils.trim(part).toString());
        }
        ArrayList fields = new ArrayList();
        for (Object part : trimmed) {
            if (((String) part).length() > 0) {
                fields.add(part);
            }
        }
        int timeIndex = -1;
        for (int i = 0; i < fields.size(); i++) {
            // Only the first field containing a time is used, even if its time later proves out of
            // range.
            if (TIME_PATTERN.containsMatchIn((String) fields.get(i))) {
                timeIndex = i;
                break;
            }
        }
        if (timeIndex >= 0) {
            MatchResult timeMatch = TIME_PATTERN.find((CharSequence) fields.get(timeIndex), 0);
            // The date is in the time's field or the one just before it
            int lowest = Math.max(0, timeIndex - 1);
            int dateIndex = -1;
            DateMatch dateMatch = null;
            for (int i = timeIndex; i >= lowest; i--) {
                String field = (String) fields.get(i);
                if (i == timeIndex) {
                    // In the time's own field only the text before the time is searched, with a
                    // trailing zone abbreviation removed first.
                    field = stripTrailingZone(field.substring(0, timeMatch.getRange().getFirst()));
                }
                dateMatch = parseDate(field);
                if (dateMatch != null) {
                    dateIndex = i;
                    break;
                }
            }
            if (dateMatch != null) {
                // Holds the index where the date match begins, used to cut off the text before it.
                int end = dateMatch.end;
                ParsedTime time = parseTime((String) fields.get(timeIndex), timeMatch);
                if (time != null) {
                    // Fields before the date field all go into the title.
                    ArrayList titleParts = CollectionUtils.toMutableList(fields.subList(0, dateIndex));
                    // With the date in the field before the time, the text before a trailing "word
                    // day" is kept, or the text before a day-first month match. Nothing is kept
                    // for a numeric date. Fields "Cup Final", "Sept 14", "20:00" give title "Cup
                    // Final" when Sept is a month key.
                    if (dateIndex < timeIndex) {
                        MatchResult dayMatch = TRAILING_DAY_PATTERN.find((CharSequence) fields.get(dateIndex), 0);
                        String remainder;
                        if (dayMatch != null) {
                            remainder = ((String) fields.get(dateIndex)).substring(0, dayMatch.getRange().getFirst());
                        } else if (dateMatch.byName) {
                            remainder = ((String) fields.get(dateIndex)).substring(0, end);
                        } else {
                            remainder = null;
                        }
                        if (remainder != null) {
                            String trimmedRemainder = StringUtils.trim(remainder).toString();
                            if (trimmedRemainder.length() > 0) {
                                titleParts.add(trimmedRemainder);
                            }
                        }
                    } else if (dateIndex == 0) {
                        String prefix = CaseUtils.slice(0, end, (String) fields.get(0));
                        if (prefix.length() > 0) {
                            titleParts.add(prefix);
                        }
                    }
                    LinkedHashMap superscripts = TextUtils2.superscripts;
                    // Parts are joined with a spaced en dash; a title without content becomes null
                    // while the time is still returned.
                    String title = TextUtils2.trimDecorations(TextUtils2.normalizeSuperscripts(CollectionUtils.joinToString(titleParts, " \u2013 ", null, null, null, 62)));
                    String result = hasContent(title) ? title : null;
                    ParsedTime combined = new ParsedTime(time.hour, time.minute, dateMatch.date, dateMatch.day, time.zone, dateMatch.month);
                    return new Pair3(result, combined);
                }
            }
        }
        return null;
    }

    /**
     * Reads hour and minute from the given match on s. A Z right after the time yields UTC;
     * otherwise an AM/PM marker and a zone after the time are applied, falling back to a zone word
     * before the time. Returns null when the final hour or minute is out of range.
     */
    public static ParsedTime parseTime(String s, MatchResult match) {
        List groups = match.getGroupValues();
        int hour = Integer.parseInt((String) groups.get(1));
        int minute = Integer.parseInt((String) groups.get(2));
        String rest = s.substring(match.getRange().getLast() + 1);
        if (!ZULU_SUFFIX_PATTERN.containsMatchIn(rest)) {
            // Only the first non-empty token after the time is tested as a marker.
            Iterator iterator = BRACKET_SPLIT_PATTERN.split(rest, 0).iterator();
            String marker = null;
            while (iterator.hasNext()) {
                String token = (String) iterator.next();
                if (token.length() > 0) {
                    marker = token;
                    break;
                }
            }
            String markerKey = marker != null ? TextNormalizer.normalizeMarker(marker) : null;
            Integer offset = (Integer) MERIDIEM_OFFSETS.get(markerKey);
            if (offset != null) {
                int offsetValue = offset.intValue();
                // 12-hour clock with an AM/PM marker
                if (hour != 0 && (13 > hour || hour >= 24)) {
                    if (1 > hour || hour >= 13) {
                        return null;
                    }
                    hour = hour % 12 + offsetValue;
                }
                // The marker and the text before it are cut from rest so the zone is looked for
                // after the marker.
                int markerIndex = StringUtils.indexOfString(rest, marker, 0, false, 6);
                rest = rest.substring(marker.length() + markerIndex);
            }
            if (hour <= 23 && minute <= 59) {
                ZoneId zone = parseZone(rest);
                if (zone == null) {
                    // Fall back to a zone abbreviation before the time
                    Iterable tokens = BRACKET_SPLIT_PATTERN.split(s.substring(0, match.getRange().getFirst()), 0);
                    ArrayList nonEmpty = new ArrayList();
                    for (Object token : tokens) {
                        if (((String) token).length() > 0) {
                            nonEmpty.add(token);
                        }
                    }
                    String lastToken = (String) CollectionUtils.lastOrNull(nonEmpty);
                    String zoneName = null;
                    if (lastToken != null) {
                        zoneName = (String) ZONE_IDS.get(TextNormalizer.normalizeToken(lastToken));
                    }
                    if (zoneName == null) {
                        String firstToken = (String) CollectionUtils.firstOrNull(nonEmpty);
                        zoneName = firstToken != null ? (String) ZONE_IDS.get(TextNormalizer.normalizeToken(firstToken)) : null;
                    }
                    if (zoneName != null) {
                        // An id that ZoneId.of rejects leaves the zone null instead of failing the
                        // parse.
                        try {
                            zone = ZoneId.of(zoneName);
                        } catch (DateTimeException e) {
                            zone = null;
                        }
                    }
                }
                return new ParsedTime(hour, minute, null, zone);
            }
            return null;
        }
        // With the Z suffix, no marker is read and the zone is fixed to UTC.
        if (hour <= 23 && minute <= 59) {
            return new ParsedTime(hour, minute, null, ZoneOffset.UTC);
        }
        return null;
    }

    /**
     * When the last space-separated word of the end-trimmed text is a zone key, returns the text
     * up to and including that space; "14 Sep CET " gives "14 Sep ". Otherwise it returns the
     * input unchanged, including text with no space at all.
     */
    public static String stripTrailingZone(String s) {
        final String string = StringUtils.trimEnd(s).toString();
        final int index = StringUtils.lastIndexOfChar(string, ' ', 0, 6);
        final String substring = string.substring(index + 1);
        if (index >= 0 && substring.length() > 0 && ZONE_IDS.containsKey(TextNormalizer.normalizeToken(substring))) {
            return string.substring(0, index + 1);
        }
        return s;
    }

    public static ZoneId parseZone(String s) {
        // Returns a zone from the first non-empty token or null; later tokens are never consulted.
        for (String token : (List<String>) BRACKET_SPLIT_PATTERN.split(s, 0)) {
            if (token.length() == 0) {
                continue;
            }
            MatchResult match = UTC_OFFSET_PATTERN.find(token, 0);
            if (match != null) {
                List groups = match.getGroupValues();
                int sign = 1;
                String prefix = (String) groups.get(1);
                // A letter prefix is allowed only when it is itself a zone key, so "GMT+2" works
                // when gmt is listed, while an unlisted prefix ends the search with null.
                if (prefix.length() <= 0 || ZONE_IDS.containsKey(TextNormalizer.normalizeToken(prefix))) {
                    int hours = Integer.parseInt((String) groups.get(3));
                    CharSequence minutesText = (CharSequence) groups.get(4);
                    // A missing minutes group is read as 0, so "+5" gives +05:00.
                    int minutes = Integer.parseInt((String) (minutesText.length() == 0 ? "0" : minutesText));
                    if (Equality.areEqual(groups.get(2), "-")) {
                        sign = -1;
                    }
                    try {
                        // Hours and minutes share the sign, so "-3:30" gives -03:30; ZoneOffset
                        // throws beyond 18 hours, and that becomes null.
                        return ZoneOffset.ofHoursMinutes(hours * sign, sign * minutes);
                    } catch (DateTimeException e) {
                        return null;
                    }
                }
            } else {
                // A non-offset token is looked up as an abbreviation, and an id that ZoneId.of
                // rejects gives null.
                String zoneName = (String) ZONE_IDS.get(TextNormalizer.normalizeToken(token));
                if (zoneName != null) {
                    try {
                        return ZoneId.of(zoneName);
                    } catch (DateTimeException e) {
                        return null;
                    }
                }
            }
            // Only the first non-empty token is considered
            break;
        }
        return null;
    }
}
