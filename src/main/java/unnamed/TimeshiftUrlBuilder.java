/*
 * Builds catch-up (timeshift) playback URLs from a stream URL, an optional template, a start
 * instant, a duration in seconds and an end instant. buildCatchupUrl picks a strategy by the
 * ordinal of CatchupMode: a fully templated URL, a template appended to the stream URL, utc/lutc
 * query parameters, a rewritten stream path, or a /timeshift/ path built from a parsed live URL.
 * Templates are expanded by expandTemplate, which passes each placeholder to resolvePlaceholder
 * and date patterns to formatDatePattern, using the zone from parseZoneId. Bad input is rejected
 * by returning null, and every returned URL has passed isValidHttpUrl; the templated strategies
 * also pass isUnsafePath and host checks.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TimeshiftUrlBuilder {

    /**
     * Fixed instants built once at class load; the end lies 1440 seconds after the start.
     */
    public static final Instant startInstant;

    public static final Instant endInstant;

    static {
        Instant start = Instant.ofEpochSecond(1794672000L);
        startInstant = start;
        Instant end = Instant.ofEpochSecond(1794673440L);
        endInstant = end;
    }

    /**
     * Returns null when durationSeconds is not positive, the chosen mode's inputs fail validation,
     * or the built URL fails isValidHttpUrl. durationSeconds sets the programme end, and
     * endWallUtc feeds lutc, now and offset.
     */
    public static String buildCatchupUrl(CatchupMode catchupMode, String streamUrl, String template, Instant startWallUtc, long durationSeconds, Instant endWallUtc, String timeZone, int defaultsMask) {
        // bit 0x40 marks the time zone argument as omitted
        String zoneName = (defaultsMask & 0x40) != 0 ? null : timeZone;
        // Checked first, so zero or negative durations never reach zone parsing or template
        // expansion.
        if (durationSeconds <= 0L) {
            return null;
        }
        // Adding zero milliseconds leaves the instant unchanged; actualFrom is the start that
        // every branch uses.
        Instant actualFrom = startWallUtc.plusMillis(0L);
        ZoneId zoneId = parseZoneId(zoneName);
        String query = "";
        // Ordinal 1 treats the template as a whole URL, 2 appends it to the stream URL, 3 adds utc
        // and lutc parameters, 4 rewrites the stream path, and 0 and 5 build a /timeshift/ path;
        // any other ordinal goes to Unreachable.fail.
        switch (catchupMode.ordinal()) {
            case 1: {
                if (template == null) {
                    return null;
                }
                String trimmedTemplate = StringUtils.trim(template).toString();
                if (trimmedTemplate.length() <= 0) {
                    return null;
                }
                String expanded = expandTemplate(trimmedTemplate, actualFrom, durationSeconds, endWallUtc, zoneId);
                // The expansion must be an http(s) URL with no dot segments in its path and no
                // user info in its authority, since allowUserInfo is false here.
                if (expanded == null || !isValidHttpUrl(expanded) || isUnsafePath(expanded, false)) {
                    return null;
                }
                // A host that extractHost cannot find is refused, as is the unspecified address
                // 0.0.0.0.
                String expandedHost = extractHost(expanded);
                if (expandedHost == null || StringOps.startsWith(expandedHost, "", false) || StringOps.startsWith(expandedHost, "", false) || expandedHost.equals("0.0.0.0")) {
                    return null;
                }
                String trimmedStream = StringUtils.trim(streamUrl).toString();
                // Without a usable stream URL there is no host to compare against, so the expanded
                // URL is returned without the private-host check.
                if (trimmedStream.length() <= 0 || !isValidHttpUrl(trimmedStream)) {
                    return expanded;
                }
                String streamHost = extractHost(trimmedStream);
                // a stream on a public host must not lead to a private host
                return (streamHost == null || isPrivateHost(streamHost) || !isPrivateHost(expandedHost)) ? expanded : null;
            }
            case 2: {
                String trimmedStream = StringUtils.trim(streamUrl).toString();
                // Both a valid stream URL and a non-null template are required before any
                // expansion.
                if (!isValidHttpUrl(trimmedStream) || template == null) {
                    return null;
                }
                String trimmedTemplate = StringUtils.trim(template).toString();
                if (trimmedTemplate.length() <= 0) {
                    return null;
                }
                String expanded = expandTemplate(trimmedTemplate, actualFrom, durationSeconds, endWallUtc, zoneId);
                if (expanded == null) {
                    return null;
                }
                String combined;
                if (StringUtils.containsChar(trimmedStream, '?')) {
                    if (!StringUtils.startsWith(expanded, '?')) {
                        combined = trimmedStream.concat(expanded);
                    } else {
                        String parameters = expanded.substring(1);
                        combined = StringHelpers.concat(trimmedStream, "&", parameters);
                    }
                } else if (!StringUtils.startsWith(expanded, '&')) {
                    combined = trimmedStream.concat(expanded);
                } else {
                    String parameters = expanded.substring(1);
                    combined = StringHelpers.concat(trimmedStream, "?", parameters);
                }
                if (!isValidHttpUrl(combined)) {
                    return null;
                }
                // The result is refused unless UrlSanitizer.normalizeUrl gives the same string for
                // it as for the stream URL.
                if (!UrlSanitizer.normalizeUrl(combined).equals(UrlSanitizer.normalizeUrl(trimmedStream))) {
                    return null;
                }
                // user info is only allowed when the stream url already carries it
                boolean allowUserInfo = false;
                // Only the stream's authority is inspected: the text after :// and before the
                // first '/', '?' or '#'.
                int schemeIndex = StringUtils.indexOfString(trimmedStream, "://", 0, false, 6);
                if (schemeIndex >= 0) {
                    String rest = trimmedStream.substring(schemeIndex + 3);
                    String beforePath = StringUtils.substringBefore('/', rest, rest);
                    String beforeQuery = StringUtils.substringBefore('?', beforePath, beforePath);
                    allowUserInfo = StringUtils.containsChar(StringUtils.substringBefore('#', beforeQuery, beforeQuery), '@');
                }
                if (isUnsafePath(combined, allowUserInfo)) {
                    return null;
                }
                return combined;
            }
            case 3: {
                String trimmedStream = StringUtils.trim(streamUrl).toString();
                if (!isValidHttpUrl(trimmedStream)) {
                    return null;
                }
                char separator = StringUtils.containsChar(trimmedStream, '?') ? '&' : '?';
                long startSeconds = actualFrom.getEpochSecond();
                long endSeconds = endWallUtc.getEpochSecond();
                String url = new StringBuilder(trimmedStream).append(separator).append("utc=").append(startSeconds).append("&lutc=").append(endSeconds).toString();
                if (isValidHttpUrl(url)) {
                    return url;
                }
                return null;
            }
            case 4: {
                String trimmedStream = StringUtils.trim(streamUrl).toString();
                if (!isValidHttpUrl(trimmedStream)) {
                    return null;
                }
                // The query is split off so the rewrite works on the path alone; it is re-attached
                // to the rebuilt URL at the end.
                int queryIndex = StringUtils.indexOfChar(trimmedStream, '?', 0, 6);
                if (queryIndex >= 0) {
                    String withoutQuery = trimmedStream.substring(0, queryIndex);
                    query = trimmedStream.substring(queryIndex);
                    trimmedStream = withoutQuery;
                }
                long epochSecond = actualFrom.getEpochSecond();
                Locale locale = Locale.ROOT;
                // Suffix checks run on a lower-cased copy, so they ignore case, while each prefix
                // is cut from the original text.
                String lowerUrl = HashUtils.toLowerCase(locale, trimmedStream, locale);
                String base;
                if (StringOps.endsWith(lowerUrl, "", false)) {
                    String prefix = trimmedStream.substring(0, trimmedStream.length() - 5);
                    base = BuilderUtils.appendAndBuild(durationSeconds, "", new StringBuilder(prefix).append("-").append(epochSecond).append("-"));
                } else if (StringOps.endsWith(lowerUrl, "", false)) {
                    // Keeps everything up to and including the last '/', replacing the file name;
                    // a URL without '/' gives null.
                    int lastSlash = StringUtils.lastIndexOfChar(trimmedStream, '/', 0, 6);
                    if (lastSlash < 0) {
                        return null;
                    }
                    String prefix = trimmedStream.substring(0, lastSlash + 1);
                    base = BuilderUtils.appendAndBuild(durationSeconds, "", new StringBuilder(prefix).append("video-").append(epochSecond).append("-"));
                } else if (StringOps.endsWith(lowerUrl, "/mpegts", false)) {
                    String prefix = trimmedStream.substring(0, trimmedStream.length() - 6);
                    base = BuilderUtils.appendAndBuild(durationSeconds, "", new StringBuilder(prefix).append("video-").append(epochSecond).append("-"));
                } else {
                    base = BuilderUtils.appendAndBuild(durationSeconds, "", new StringBuilder().append(StringUtils.trimEnd(trimmedStream, '/')).append("/index-").append(epochSecond).append("-"));
                }
                String url = base.concat(query);
                if (isValidHttpUrl(url)) {
                    return url;
                }
                return null;
            }
            case 0:
            case 5: {
                String trimmedStream = StringUtils.trim(streamUrl).toString();
                if (!isValidHttpUrl(trimmedStream)) {
                    return null;
                }
                // The stream URL must have a layout that parseTimeshiftUrl accepts, or the mode
                // yields null.
                TimeshiftInfo info = parseTimeshiftUrl(trimmedStream);
                if (info == null) {
                    return null;
                }
                String pathPrefix = info.pathPrefix;
                // duration in whole minutes, rounded up, at least one
                long minutes = (durationSeconds + 59L) / 60L;
                // For example, 61 seconds gives (61 + 59) / 60 = 2 minutes and 60 seconds gives 1.
                // The lower bound of 1 also catches a negative result if durationSeconds + 59
                // overflows.
                long durationMinutes = minutes < 1L ? 1L : minutes;
                String startStamp = formatTimestampPath(actualFrom, zoneId);
                // A non-empty path prefix from the parsed URL is placed after the base URL with a
                // leading slash.
                String prefixPart = pathPrefix.length() != 0 ? "/".concat(pathPrefix) : query;
                String url = StringHelpers.concatFiveToBuilder(info.baseUrl, prefixPart, "/timeshift/", info.username, "/").append(info.password).append("/").append(durationMinutes).append("/").append(startStamp).append("/").append(info.streamId).append(".").append(info.extension).toString();
                if (isValidHttpUrl(url)) {
                    return url;
                }
                return null;
            }
            default:
                // Reached only for an ordinal outside 0 to 5.
                Unreachable.fail();
                return null;
        }
    }

    /**
     * Pads through StringUtils.padStart to width two; used for the month, day, hour, minute and
     * second fields.
     */
    public static String padTwoDigits(int value) {
        return StringUtils.padStart(2, String.valueOf(value));
    }

    /**
     * Falls back to UTC for a null, blank or invalid name. For example, " Europe/Paris " is
     * trimmed and parsed, while an unknown region makes ZoneId.of throw DateTimeException, which
     * yields UTC.
     */
    public static ZoneId parseZoneId(String zoneName) {
        String trimmed;
        if (zoneName != null) {
            trimmed = StringUtils.trim(zoneName).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return ZoneOffset.UTC;
        }
        try {
            return ZoneId.of(trimmed);
        } catch (DateTimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /**
     * Replaces every {@code ${name}} and {@code {name}} placeholder of the template;
     * returns null for malformed templates or unknown placeholders.
     */
    public static String expandTemplate(String template, Instant start, long durationSeconds, Instant endWall, ZoneId zoneId) {
        // One Holder2 is shared by every ZonedTimeProvider created during this expansion.
        Holder2 holder2 = new Holder2();
        // The programme end is start plus duration; for example, start 1000 with 60 seconds gives
        // 1060.
        Instant programEnd = start.plusSeconds(durationSeconds);
        StringBuilder builder = new StringBuilder(template.length() + 32);
        int length = template.length();
        int index = 0;
        while (index < length) {
            char ch = template.charAt(index);
            // Whitespace or a control character anywhere in the template makes the whole expansion
            // fail.
            if (CharUtils.isWhitespace(ch) || Character.isISOControl(ch)) {
                return null;
            }
            // A '$' not followed by '{' is copied literally; for ${, the closing brace is searched
            // for from the character after '{'.
            if (ch == '$' && index + 1 < length && template.charAt(index + 1) == '{') {
                int close = StringUtils.indexOfChar(template, '}', index + 2, 4);
                if (close < 0) {
                    return null;
                }
                String value = resolvePlaceholder(template.substring(index + 2, close), start, programEnd, durationSeconds, endWall, zoneId, new ZonedTimeProvider(holder2, start, zoneId, (byte) 0));
                if (value == null) {
                    return null;
                }
                builder.append(value);
                index = close + 1;
            } else if (ch == '{') {
                int close = StringUtils.indexOfChar(template, '}', index + 1, 4);
                if (close < 0) {
                    return null;
                }
                String value = resolvePlaceholder(template.substring(index + 1, close), start, programEnd, durationSeconds, endWall, zoneId, new ZonedTimeProvider(holder2, start, zoneId, (byte) 1));
                if (value == null) {
                    return null;
                }
                builder.append(value);
                index = close + 1;
            } else {
                // A '}' outside any placeholder is rejected, so unbalanced templates yield null.
                if (ch == '}') {
                    return null;
                }
                builder.append(ch);
                index++;
            }
        }
        return builder.toString();
    }

    /**
     * Y gives the year padded to four; m, d, H, M and S give the month, day, hour, minute and
     * second padded to two. The characters - . / : _ T Z are copied as is. Any other character
     * returns null, so Y-m-dTH:M works but Y-m-d h does not.
     */
    public static String formatDatePattern(String pattern, ZonedDateTime time) {
        StringBuilder builder = new StringBuilder(pattern.length() << 1);
        int length = pattern.length();
        for (int index = 0; index < length; index++) {
            char ch = pattern.charAt(index);
            switch (ch) {
                case '-':
                case '.':
                case '/':
                case ':':
                case '_':
                case 'T':
                case 'Z':
                    builder.append(ch);
                    break;
                // These listed characters take the same rejecting path as the default branch.
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case ';':
                case '<':
                case '=':
                case '>':
                case '?':
                case '@':
                case 'A':
                case 'B':
                case 'C':
                case 'F':
                case 'G':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                default:
                    return null;
                case 'H':
                    builder.append(padTwoDigits(time.getHour()));
                    break;
                case 'M':
                    builder.append(padTwoDigits(time.getMinute()));
                    break;
                case 'S':
                    builder.append(padTwoDigits(time.getSecond()));
                    break;
                case 'Y':
                    builder.append(StringUtils.padStart(4, String.valueOf(time.getYear())));
                    break;
                case 'd':
                    builder.append(padTwoDigits(time.getDayOfMonth()));
                    break;
                case 'm':
                    builder.append(padTwoDigits(time.getMonthValue()));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Resolves a single placeholder name, optionally followed by {@code :argument}
     * (a divisor for duration and offset, a date pattern for the time values).
     */
    public static String resolvePlaceholder(String name, Instant start, Instant programEnd, long durationSeconds, Instant endWall, ZoneId zoneId, Supplier2 startTime) {
        long result;
        if (name.length() == 0) {
            return null;
        }
        int length = name.length();
        // The name may not contain '{', '$', whitespace or control characters, which rejects
        // nested forms such as the name a{b taken from {a{b}.
        for (int index = 0; index < length; index++) {
            char ch = name.charAt(index);
            if (ch == '{' || ch == '$' || CharUtils.isWhitespace(ch) || Character.isISOControl(ch)) {
                return null;
            }
        }
        // d, H, m, Y, M and S read fields of the ZonedDateTime the supplier returns. start,
        // timestamp and utc give start epoch seconds; end and utcend give the programme end; lutc
        // and now give the end instant.
        switch (name) {
            case "d":
                return padTwoDigits(((ZonedDateTime) startTime.invoke()).getDayOfMonth());
            case "H":
                return padTwoDigits(((ZonedDateTime) startTime.invoke()).getHour());
            case "m":
                return padTwoDigits(((ZonedDateTime) startTime.invoke()).getMonthValue());
            case "Y":
                return StringUtils.padStart(4, String.valueOf(((ZonedDateTime) startTime.invoke()).getYear()));
            case "M":
                return padTwoDigits(((ZonedDateTime) startTime.invoke()).getMinute());
            case "S":
                return padTwoDigits(((ZonedDateTime) startTime.invoke()).getSecond());
            case "start":
                return String.valueOf(start.getEpochSecond());
            case "end":
                return String.valueOf(programEnd.getEpochSecond());
            case "timestamp":
                return String.valueOf(start.getEpochSecond());
            case "utc":
                return String.valueOf(start.getEpochSecond());
            case "lutc":
                return String.valueOf(endWall.getEpochSecond());
            case "utcend":
                return String.valueOf(programEnd.getEpochSecond());
            case "now":
                return String.valueOf(endWall.getEpochSecond());
            case "duration":
                return String.valueOf(durationSeconds);
            case "offset":
                // Seconds from the start to the end instant, never negative: start 1000 with end
                // 900 gives 0.
                long offsetSeconds = endWall.getEpochSecond() - start.getEpochSecond();
                if (offsetSeconds < 0) {
                    offsetSeconds = 0;
                }
                return String.valueOf(offsetSeconds);
            default:
                // Splits at the first colon, so utc:H:M gives key utc and pattern H:M. A colon at
                // either end, as in :x or utc:, is refused.
                int colon = StringUtils.indexOfChar(name, ':', 0, 6);
                if (colon <= 0 || colon == name.length() - 1) {
                    return null;
                }
                String key = name.substring(0, colon);
                String argument = name.substring(colon + 1);
                switch (key) {
                    // Keyed time values use the same instants as the bare names and are formatted
                    // with formatDatePattern.
                    case "utc":
                        return formatDatePattern(argument, (ZonedDateTime) startTime.invoke());
                    case "start":
                        return formatDatePattern(argument, (ZonedDateTime) startTime.invoke());
                    case "timestamp":
                        return formatDatePattern(argument, (ZonedDateTime) startTime.invoke());
                    case "lutc":
                        // End-side values are converted to zoneId here rather than through the
                        // supplier.
                        ZonedDateTime endWallTime = ZonedDateTime.ofInstant(endWall, zoneId);
                        return formatDatePattern(argument, endWallTime);
                    case "now":
                        ZonedDateTime nowTime = ZonedDateTime.ofInstant(endWall, zoneId);
                        return formatDatePattern(argument, nowTime);
                    case "utcend":
                        ZonedDateTime utcEndTime = ZonedDateTime.ofInstant(programEnd, zoneId);
                        return formatDatePattern(argument, utcEndTime);
                    case "end":
                        ZonedDateTime endTime = ZonedDateTime.ofInstant(programEnd, zoneId);
                        return formatDatePattern(argument, endTime);
                    case "offset":
                        // The divisor must parse as a positive long; for example, a gap of 150
                        // seconds with offset:60 gives 2.
                        Long offsetDivisor = StringOps.toLongOrNull(argument);
                        if (offsetDivisor != null && offsetDivisor.longValue() > 0) {
                            result = endWall.getEpochSecond() - start.getEpochSecond();
                            if (result < 0) {
                                result = 0;
                            }
                            return String.valueOf(result / offsetDivisor.longValue());
                        }
                        return null;
                    case "duration":
                        Long durationDivisor = StringOps.toLongOrNull(argument);
                        if (durationDivisor != null && durationDivisor.longValue() > 0) {
                            // The quotient is raised to at least 1, so duration:60 gives 1 for 30
                            // seconds and 2 for 150 seconds.
                            result = durationSeconds / durationDivisor.longValue();
                            if (result < 1) {
                                result = 1;
                            }
                            return String.valueOf(result);
                        }
                        return null;
                    default:
                        return null;
                }
        }
    }

    public static String extractHost(String url) {
        int schemeIndex = StringUtils.indexOfString(url, "://", 0, false, 6);
        if (schemeIndex < 0) {
            return null;
        }
        String rest = url.substring(schemeIndex + 3);
        String beforePath = StringUtils.substringBefore('/', rest, rest);
        String beforeQuery = StringUtils.substringBefore('?', beforePath, beforePath);
        String beforeFragment = StringUtils.substringBefore('#', beforeQuery, beforeQuery);
        // Taking the text after the last '@' drops all user info even when it contains '@' itself.
        String authority = StringUtils.substringAfterLast('@', beforeFragment, beforeFragment);
        if (authority.length() == 0) {
            return null;
        }
        String host;
        Locale root;
        // A bracketed IPv6 host is read up to ']', so its colons are not taken as a port
        // separator.
        if (StringUtils.startsWith(authority, '[')) {
            String bracketed = StringUtils.substringAfter('[', authority, authority);
            host = StringUtils.substringBefore(']', bracketed, bracketed);
            root = Locale.ROOT;
        } else {
            host = StringUtils.substringBefore(':', authority, authority);
            root = Locale.ROOT;
        }
        String lowerHost = HashUtils.toLowerCase(root, host, root);
        if (lowerHost.length() > 0) {
            return lowerHost;
        }
        return null;
    }

    /**
     * Comparisons are exact and case-sensitive, so an upper-case name such as LOCALHOST does not
     * match.
     */
    public static boolean isPrivateHost(String host) {
        if (host.equals("localhost") || host.equals("::1") || host.equals("::") || StringOps.startsWith(host, "127.", false) || StringOps.startsWith(host, "0.", false) || StringOps.startsWith(host, "", false) || StringOps.startsWith(host, "", false) || StringOps.startsWith(host, "10.", false) || StringOps.startsWith(host, "", false)) {
            return true;
        }
        // 172.16.0.0/12
        if (StringOps.startsWith(host, "172.", false)) {
            String afterPrefix = StringUtils.removePrefix("172.", host);
            Integer secondOctet = StringOps.toIntOrNull(10, StringUtils.substringBefore('.', afterPrefix, afterPrefix));
            if (secondOctet != null) {
                int value = secondOctet;
                if (16 <= value && value < 32) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rejects an empty segment, . or .., any '..', '/', backslash or '@', and any segment that
     * fails the lower-cased substring checks.
     */
    public static boolean isSafePathSegment(String segment) {
        if (segment.length() == 0 || segment.equals(".") || segment.equals("..") || StringUtils.containsString(segment, "..", false) || StringUtils.containsChar(segment, '/') || StringUtils.containsChar(segment, '\\') || StringUtils.containsChar(segment, '@')) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerSegment = HashUtils.toLowerCase(locale, segment, locale);
        return (StringUtils.containsString(lowerSegment, "", false) || StringUtils.containsString(lowerSegment, "", false) || StringUtils.containsString(lowerSegment, "", false)) ? false : true;
    }

    public static TimeshiftInfo parseTimeshiftUrl(String url) {
        int schemeIndex = StringUtils.indexOfString(url, "://", 0, false, 6);
        if (schemeIndex < 0) {
            return null;
        }
        int hostStart = schemeIndex + 3;
        String rest = url.substring(hostStart);
        int slash = StringUtils.indexOfChar(rest, '/', 0, 6);
        // A slash right after :// (empty authority) or a URL with no path is refused.
        if (slash <= 0) {
            return null;
        }
        String baseUrl = url.substring(0, hostStart + slash);
        String path = rest.substring(slash);
        String beforeQuery = StringUtils.substringBefore('?', path, path);
        Iterable parts = StringUtils.split(StringUtils.substringBefore('#', beforeQuery, beforeQuery), new char[]{}, 6);
        ArrayList segments = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                segments.add(part);
            }
        }
        Iterator iterator = segments.iterator();
        // Finds the first segment equal to live ignoring case, or -1 when there is none.
        int liveIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                liveIndex = -1;
                break;
            }
            if (StringOps.textEquals((String) iterator.next(), "live", true)) {
                break;
            }
            liveIndex++;
        }
        List prefixSegments;
        String username;
        String password;
        String fileName;
        if (liveIndex >= 0) {
            // .../live/<username>/<password>/<stream>.<extension>
            int fileIndex = liveIndex + 3;
            // live must be followed by exactly three segments with the file last, so extra
            // trailing segments are refused.
            if (fileIndex != segments.size() - 1) {
                return null;
            }
            prefixSegments = segments.subList(0, liveIndex);
            username = (String) segments.get(liveIndex + 1);
            password = (String) segments.get(liveIndex + 2);
            fileName = (String) segments.get(fileIndex);
        } else {
            // Without live, the path must be exactly user/password/file, and the first segment may
            // not be movie or series in any case.
            if (segments.size() != 3 || StringOps.textEquals((String) segments.get(0), "movie", true) || StringOps.textEquals((String) segments.get(0), "series", true)) {
                return null;
            }
            username = (String) segments.get(0);
            password = (String) segments.get(1);
            fileName = (String) segments.get(2);
            prefixSegments = EmptyList.INSTANCE;
        }
        if (!isSafePathSegment(username) || !isSafePathSegment(password)) {
            return null;
        }
        // Splits at the first dot, so 42.ts.bak yields extension ts.bak, which the character check
        // below refuses.
        int dot = StringUtils.indexOfChar(fileName, '.', 0, 6);
        String extension;
        if (dot >= 0) {
            String streamName = fileName.substring(0, dot);
            extension = fileName.substring(dot + 1);
            fileName = streamName;
        } else {
            extension = "";
        }
        if (!isSafePathSegment(fileName)) {
            return null;
        }
        // The stream name must parse as a non-negative long.
        Long streamId = StringOps.toLongOrNull(fileName);
        if (streamId == null) {
            return null;
        }
        long streamIdValue = streamId.longValue();
        if (streamIdValue < 0) {
            return null;
        }
        int length = extension.length();
        // Extensions must be 1 to 8 characters long.
        if (1 > length || length >= 9) {
            return null;
        }
        for (int index = 0; index < extension.length(); index++) {
            char ch = extension.charAt(index);
            // '{', '[' and ':' are the characters just after z, Z and 9, so only ASCII letters and
            // digits pass.
            if (('a' > ch || ch >= '{') && (('A' > ch || ch >= '[') && ('0' > ch || ch >= ':'))) {
                return null;
            }
        }
        // Prefix segments are joined with '/'; segments a and b before live give a/b.
        return new TimeshiftInfo(baseUrl, CollectionUtils.joinToString(prefixSegments, "/", null, null, null, 62), username, password, streamIdValue, extension);
    }

    /**
     * floorMod keeps the result in 0 to 59999 even before the epoch. For example, epoch second 125
     * with half a second of nanos gives 5500, and epoch second -1 gives 59000 plus the millis.
     */
    public static long toMillisWithinMinute(Instant instant) {
        return (Math.floorMod(instant.getEpochSecond(), 60L) * 1000) + (instant.getNano() / 1000000);
    }

    public static boolean isValidHttpUrl(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        int length = url.length();
        for (int index = 0; index < length; index++) {
            char ch = url.charAt(index);
            if (CharUtils.isWhitespace(ch) || Character.isISOControl(ch)) {
                return false;
            }
        }
        int hostStart;
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            hostStart = 7;
        } else {
            if (!url.regionMatches(true, 0, "https://", 0, 8)) {
                return false;
            }
            hostStart = 8;
        }
        return url.length() > hostStart && url.charAt(hostStart) != '/' && !UrlSanitizer.normalizeHost(url).equals("[url]");
    }

    /** Detects backslashes, unexpected user info and (percent-encoded) dot segments in the path. */
    public static boolean isUnsafePath(String url, boolean allowUserInfo) {
        // A URL without :// counts as unsafe.
        int schemeIndex = StringUtils.indexOfString(url, "://", 0, false, 6);
        if (schemeIndex < 0) {
            return true;
        }
        String rest = url.substring(schemeIndex + 3);
        int length = rest.length();
        int end = 0;
        // Cuts at the first '?' or '#' so that only the authority and path are inspected.
        while (true) {
            if (end >= length) {
                end = -1;
                break;
            }
            char ch = rest.charAt(end);
            if (ch == '?' || ch == '#') {
                break;
            }
            end++;
        }
        if (end >= 0) {
            rest = rest.substring(0, end);
        }
        if (StringUtils.containsChar(rest, '\\')) {
            return true;
        }
        int slash = StringUtils.indexOfChar(rest, '/', 0, 6);
        String authority = slash >= 0 ? rest.substring(0, slash) : rest;
        if (!allowUserInfo && StringUtils.containsChar(authority, '@')) {
            return true;
        }
        if (slash >= 0) {
            String path = rest.substring(slash);
            // Decodes %2e, %2f and %5c in either case before checking segments, so /a/%2E%2E/b is
            // read as /a/../b and rejected.
            StringBuilder decoded = new StringBuilder(path.length());
            int pathLength = path.length();
            int index = 0;
            while (index < pathLength) {
                // The bound lets an escape end exactly at the last character, while a truncated
                // trailing escape is copied unchanged.
                if (path.charAt(index) == '%' && index + 2 < pathLength) {
                    char high = Character.toLowerCase(path.charAt(index + 1));
                    char low = Character.toLowerCase(path.charAt(index + 2));
                    if (high == '2') {
                        if (low == 'e') {
                            decoded.append('.');
                            index += 3;
                            continue;
                        }
                        if (low == 'f') {
                            decoded.append('/');
                            index += 3;
                            continue;
                        }
                    }
                    if (high == '5' && low == 'c') {
                        decoded.append('\\');
                        index += 3;
                        continue;
                    }
                }
                decoded.append(path.charAt(index));
                index++;
            }
            // Any segment that is exactly . or .. marks the path unsafe.
            for (String segment : StringUtils.split(decoded.toString(), new char[]{}, 6)) {
                if (ObjectUtils.areEqual(segment, "..") || ObjectUtils.areEqual(segment, ".")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Formats the instant in zoneId as YYYY-MM-DD:HH-MM; the capacity of 16 is 4+1+2+1+2+1+2+1+2
     * for a four-digit year.
     */
    public static String formatTimestampPath(Instant instant, ZoneId zoneId) {
        ZonedDateTime time = ZonedDateTime.ofInstant(instant, zoneId);
        return new StringBuilder(16).append(StringUtils.padStart(4, String.valueOf(time.getYear()))).append('-').append(padTwoDigits(time.getMonthValue())).append('-').append(padTwoDigits(time.getDayOfMonth())).append(':').append(padTwoDigits(time.getHour())).append('-').append(padTwoDigits(time.getMinute())).toString();
    }

    /**
     * Hours are clamped to 0..24, and 0 always yields false. Otherwise the result is true when
     * timeMillis lies from nowMillis minus that many hours up to, but not including, nowMillis.
     * For example, hours 1 and now 10000000 accept 6400000 through 9999999; the long constant
     * keeps the product from overflowing int.
     */
    public static boolean isWithinWindow(int hours, long timeMillis, long nowMillis) {
        int clampedHours = ListUtils.coerceIn(hours, 0, 24);
        return clampedHours > 0 && timeMillis >= nowMillis - clampedHours * 3600000L && timeMillis < nowMillis;
    }
}
