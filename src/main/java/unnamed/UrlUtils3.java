/*
 * Cleans, parses and classifies server addresses that a user types in. splitUrl breaks a string
 * into scheme, host, path and query and checks the host and port. classifyUrl and
 * classifyUrlStrict turn those parts into one of four results: EmptyUrl, an InvalidUrl with its
 * issue, a login result from parseCredentials, or an Address holding the display form and
 * UrlSanitizer's normalized form. cleanUrl strips unwanted characters before classification, and
 * percentDecode decodes escapes in credential parts. All methods are static and share only the
 * constant sets, the regex and the character table.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class UrlUtils3 {

    /**
     * Checked against the lowercased last of the three segments after "playlist" in
     * parseCredentials.
     */
    public static final Set blankStrings = ArrayUtil.toSet(new String[]{"", "", ""});
    /**
     * When this regex matches, splitUrl takes the scheme from group 1 and the rest from the text
     * after the match.
     */
    public static final vi7 emptyRegex = new vi7("");
    /**
     * Only these schemes pass classifyUrl and classifyUrlStrict. Any other scheme gives a SCHEME
     * issue.
     */
    public static final Set webSchemes = ArrayUtil.toSet(new String[]{"http", "https"});

    /** Schemes that are taken as they are and never read as a host name. */
    public static final Set blockedSchemes = ArrayUtil.toSet(new String[]{"data", "javascript", "file", "content", "", "ftp", "mailto",
            "blob", "about", "", "vbscript", "intent", "market"});
    /**
     * cleanUrl drops every character that is a key of this table's map.
     */
    public static final Store unicodeTable = TextNormalizer.store();

    public static UrlResult classifyUrl(String str, boolean z) {
        str.getClass();
        UrlParts splitUrl = splitUrl(str);
        // splitUrl returns null only for an empty string, so the null branch yields EmptyUrl.
        if (splitUrl != null) {
            String str2 = splitUrl.scheme;
            if (!webSchemes.contains(str2)) {
                return new InvalidUrl(UrlIssue.SCHEME);
            }
            // hostValid is false after a failed host or port check. It is also false for the
            // opaque form that splitUrl returns for inputs like "http:foo" when the regex does not
            // match.
            if (!splitUrl.hostValid) {
                return new InvalidUrl(UrlIssue.NO_HOST);
            }
            // With z false, credentials in the URL are not extracted and the URL is classified as
            // a plain address.
            if (z) {
                XtreamLogin credentials = parseCredentials(splitUrl);
                if (credentials != null) {
                    return credentials;
                }
            }
            // The display form keeps everything after the scheme, including user info, query and
            // fragment.
            String concatThreeStrings = StringHelpers.concatThreeStrings(str2, "://", splitUrl.rest);
            UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
            return new Address(concatThreeStrings, UrlSanitizer.normalizeUrl(concatThreeStrings));
        }
        if (str.length() == 0) {
            return EmptyUrl.INSTANCE;
        }
        return new InvalidUrl(UrlIssue.NO_HOST);
    }

    public static UrlResult classifyUrlStrict(String str) {
        str.getClass();
        UrlParts splitUrl = splitUrl(str);
        if (splitUrl != null) {
            String str2 = splitUrl.scheme;
            if (!webSchemes.contains(str2)) {
                return new InvalidUrl(UrlIssue.SCHEME);
            }
            if (!splitUrl.hostValid) {
                return new InvalidUrl(UrlIssue.NO_HOST);
            }
            // Unlike classifyUrl, this method always tries to extract credentials.
            XtreamLogin credentials = parseCredentials(splitUrl);
            if (credentials != null) {
                return credentials;
            }
            String trimmedPath = StringUtils.trimEnd(splitUrl.path, '/');
            String str3 = splitUrl.host;
            String str4 = str2 + "://" + str3 + trimmedPath;
            UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
            return new Address(str4, UrlSanitizer.normalizeUrl(str4));
        }
        if (str.length() == 0) {
            return EmptyUrl.INSTANCE;
        }
        return new InvalidUrl(UrlIssue.NO_HOST);
    }

    public static String cleanUrl(String str, CleanMode mode) {
        try {
            str.getClass();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (!unicodeTable.map.containsKey(Character.valueOf(charAt))) {
                    sb.append(charAt);
                }
            }
            String sb2 = sb.toString();
            int end = sb2.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Two-pointer trim: start first advances over leading space-like characters, then end
            // moves back over trailing ones. An empty or all-space string ends with start past
            // end, which gives an empty result.
            while (start <= end) {
                boolean space = TextNormalizer.isSpaceLike(sb2.charAt(!startFound ? start : end));
                if (!startFound) {
                    if (!space) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!space) {
                    break;
                } else {
                    end--;
                }
            }
            String trimmed = sb2.subSequence(start, end + 1).toString();
            // TEXT keeps inner spaces, while any other mode also removes every space-like
            // character inside. So if ' ' counts as space-like, "  a b " becomes "a b" in TEXT
            // mode and "ab" otherwise.
            if (mode == CleanMode.TEXT) {
                return trimmed;
            }
            StringBuilder sb3 = new StringBuilder();
            for (int i = 0; i < trimmed.length(); i++) {
                char charAt = trimmed.charAt(i);
                if (!TextNormalizer.isSpaceLike(charAt)) {
                    sb3.append(charAt);
                }
            }
            return sb3.toString();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static String percentDecode(String str) {
        try {
            // Strings without '%' are returned as they are, without using the byte buffer.
            if (StringUtils.containsChar(str, '%')) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
                int i = 0;
                while (i < str.length()) {
                    char charAt = str.charAt(i);
                    if (charAt == '%') {
                        // An escape needs two characters after '%'. "100%" fails this test and is
                        // returned as given.
                        if (i + 2 < str.length()) {
                            int start = i + 1;
                            i += 3;
                            // The two characters are parsed as hex and written as one byte, so
                            // "a%20b" becomes the bytes a, 0x20, b. A non-hex pair such as "%zz"
                            // abandons decoding and returns the input.
                            Integer value = StringOps.toIntOrNull(16, str.substring(start, i));
                            if (value != null) {
                                byteArrayOutputStream.write(value.intValue());
                                continue;
                            }
                        }
                        return str;
                    }
                    // Plain characters are written as their bytes in the charset u11.a. The whole
                    // buffer is then decoded once in that same charset, so consecutive escaped
                    // bytes are read together as one sequence.
                    byteArrayOutputStream.write(String.valueOf(charAt).getBytes(u11.a));
                    i++;
                }
                String decode = byteArrayOutputStream.toString(u11.a.name());
                decode.getClass();
                return decode;
            }
            return str;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static ClassFinderKey defaultLink() {
        // The result depends only on the cleaned constant. EmptyUrl maps to a key with no label,
        // an Address maps to a key with its label, and anything else gives null.
        UrlResult classifyUrl = classifyUrl(cleanUrl("", CleanMode.LINK), false);
        if (classifyUrl.equals(EmptyUrl.INSTANCE)) {
            return new ClassFinderKey(null, (byte) 5);
        }
        if (classifyUrl instanceof Address) {
            return new ClassFinderKey(((Address) classifyUrl).label, (byte) 5);
        }
        return null;
    }

    public static UrlParts splitUrl(String str) {
        // This is the only input for which splitUrl returns null.
        if (str.length() == 0) {
            return null;
        }
        RegexMatchResult match = emptyRegex.b(str, 0);
        if (match == null) {
            // When the regex does not match, the text before the first colon is checked as a
            // possible scheme. This happens only when that colon comes before the first '/', '?'
            // or '#'.
            int colon = StringUtils.indexOf(str, ':', 0, 6);
            int length = str.length();
            int end = 0;
            outer:
            while (true) {
                if (end < length) {
                    char charAt = str.charAt(end);
                    if (charAt != '/' && charAt != '?' && charAt != '#') {
                        end++;
                        continue;
                    }
                } else {
                    // With no delimiter, the opaque part runs to the end of the string.
                    end = -1;
                }
                if (colon > 0 && (end < 0 || colon < end)) {
                    String rawScheme = str.substring(0, colon);
                    int afterColon = colon + 1;
                    String opaque = str.substring(afterColon, end < 0 ? str.length() : end);
                    char first = rawScheme.charAt(0);
                    // A scheme must start with an ASCII letter and then use only letters, digits,
                    // '+', '-' and '.'. Otherwise parsing falls through to the host form.
                    if ('A' > first || first >= '[') {
                        char firstLower = rawScheme.charAt(0);
                        if ('a' > firstLower || firstLower >= '{') {
                            break;
                        }
                    }
                    for (int i = 0; i < rawScheme.length(); i++) {
                        char charAt = rawScheme.charAt(i);
                        if (('A' > charAt || charAt >= '[') && ('a' > charAt || charAt >= '{')
                                && ('0' > charAt || charAt >= ':') && charAt != '+' && charAt != '-'
                                && charAt != '.') {
                            break outer;
                        }
                    }
                    Locale locale = Locale.ROOT;
                    String lowerScheme = HashUtils.lowercase(locale, rawScheme, locale);
                    String remainder = str.substring(afterColon);
                    // True when the part after the colon is a non-empty run of digits, as in "host:8080".
                    boolean numeric = false;
                    if (opaque.length() > 0) {
                        numeric = true;
                        for (int i = 0; i < opaque.length(); i++) {
                            char charAt = opaque.charAt(i);
                            if ('0' > charAt || charAt >= ':') {
                                numeric = false;
                                break;
                            }
                        }
                    }
                    // Breaking out sends the input to host parsing under "http". This happens only
                    // when the scheme is not in blockedSchemes and is not followed by "//", and
                    // the opaque part is empty, all digits or holds '@'. So "mailto:a@b" stays an
                    // opaque mailto part. "host:8080" and "user:pw@host" become http hosts,
                    // provided those names are not blocked.
                    if (!blockedSchemes.contains(lowerScheme) && !StringOps.startsWith(remainder, "//", false)
                            && (opaque.length() <= 0 || numeric || StringUtils.containsChar(opaque, '@'))) {
                        break;
                    }
                    // The opaque part goes into the rest slot, with empty host, path and query and
                    // hostValid false. Callers therefore report either the scheme or a missing
                    // host.
                    return new UrlParts(lowerScheme, opaque, "", "", "", false);
                }
                break;
            }
        }
        String scheme;
        String matchedScheme;
        // A missing group 1 falls back to "http", the same default used when the regex does not
        // match.
        if (match != null && (matchedScheme = (String) ((List) match.getGroupValues()).get(1)) != null) {
            Locale locale = Locale.ROOT;
            scheme = HashUtils.lowercase(locale, matchedScheme, locale);
        } else {
            scheme = "http";
        }
        // Worked case without a regex match: "//u@h:81/a?x=1#f" gives rest "u@h:81/a?x=1#f",
        // authority "u@h:81", host "h:81", path "/a" and query "x=1".
        String rest = match != null ? str.substring(match.getRange().s + 1) : StringUtils.removePrefix("//", str);
        int restLength = rest.length();
        int authorityEnd = 0;
        while (true) {
            if (authorityEnd >= restLength) {
                authorityEnd = -1;
                break;
            }
            char charAt = rest.charAt(authorityEnd);
            if (charAt == '/' || charAt == '?' || charAt == '#') {
                break;
            }
            authorityEnd++;
        }
        String authority;
        String tail;
        if (authorityEnd >= 0) {
            authority = rest.substring(0, authorityEnd);
            tail = rest.substring(authorityEnd);
        } else {
            tail = "";
            authority = rest;
        }
        // Only the text after the last '@' is kept as host, so user info never reaches the host,
        // while the port stays attached.
        String host = StringUtils.substringAfterLast('@', authority, authority);
        String beforeQuery = StringUtils.substringBefore('?', tail, tail);
        String path = StringUtils.substringBefore('#', beforeQuery, beforeQuery);
        String afterQuery = StringUtils.substringAfter('?', tail, "");
        String query = StringUtils.substringBefore('#', afterQuery, afterQuery);
        String full = StringHelpers.concatThreeStrings(scheme, "://", rest);
        UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
        // The host must not end in a bare colon, and a port, when present, must be 1..65535.
        boolean hostValid = false;
        if (!UrlSanitizer.normalizeHost(full).equals("[url]")) {
            String port;
            // For a bracketed host the port is read after ']', so "[::1]:8080" gives "8080" and
            // "[::1]" gives an empty port. Other hosts take everything after the first colon.
            if (StringOps.startsWith(host, "[", false)) {
                port = StringUtils.removePrefix(":", StringUtils.substringAfter(']', host, host));
            } else {
                port = StringUtils.substringAfter(':', host, "");
            }
            if (!StringOps.endsWith(host, ":", false)) {
                if (port.length() == 0) {
                    hostValid = true;
                } else {
                    boolean digits = true;
                    for (int i = 0; i < port.length(); i++) {
                        char charAt = port.charAt(i);
                        if ('0' > charAt || charAt >= ':') {
                            digits = false;
                            break;
                        }
                    }
                    // The five-digit cap keeps parseInt from overflowing. "123456" is rejected
                    // without parsing, "70000" parses but fails the range check, and "0" fails it
                    // too.
                    if (digits && port.length() <= 5) {
                        int parseInt = Integer.parseInt(port);
                        if (1 <= parseInt && parseInt < 65536) {
                            hostValid = true;
                        }
                    }
                }
            }
        }
        return new UrlParts(scheme, rest, host, path, query, hostValid);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }

    public static XtreamLogin parseCredentials(UrlParts parts) {
        XtreamLogin urlCredentials;
        String str = parts.path;
        String str2 = parts.host;
        String str3 = parts.scheme;
        Locale locale = Locale.ROOT;
        locale.getClass();
        String lowerPath = str.toLowerCase(locale);
        lowerPath.getClass();
        // First form: when the lowercased path passes this check, credentials come from the
        // username and password parameters in the query.
        if (StringOps.endsWith(lowerPath, "", false)) {
            Iterable pairs = StringUtils.split(parts.query, new char[]{}, 6);
            ArrayList arrayList = new ArrayList();
            Iterator it = pairs.iterator();
            while (it.hasNext()) {
                String str4 = (String) it.next();
                String rawKey = StringUtils.substringBefore('=', str4, "");
                Pair3 entry;
                // A pair with no '=' or with an empty key is skipped. Keys are percent-decoded and
                // then lowercased, so "UserName" also matches.
                if (rawKey.length() == 0) {
                    entry = null;
                } else {
                    String decodedKey = percentDecode(rawKey);
                    Locale locale2 = Locale.ROOT;
                    String key = HashUtils.lowercase(locale2, decodedKey, locale2);
                    String value = percentDecode(StringUtils.substringAfter('=', str4, str4));
                    entry = new Pair3(key, value);
                }
                if (entry != null) {
                    arrayList.add(entry);
                }
            }
            Map listToMap = ComposeHelpers.listToMap(arrayList);
            String str5 = (String) listToMap.get("username");
            if (str5 == null) {
                str5 = "";
            }
            String str6 = (String) listToMap.get("password");
            if (str6 == null) {
                str6 = "";
            }
            // Both values must be non-empty. The base address is the scheme, the host with its
            // port, and the path minus its first eight characters.
            if (str5.length() != 0 && str6.length() != 0) {
                String tail = StringUtils.drop(8, str);
                String str7 = str3 + "://" + str2 + tail;
                UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
                urlCredentials = new XtreamLogin(str7, str5, str6, UrlSanitizer.normalizeUrl(str7));
            } else {
                urlCredentials = null;
            }
        } else {
            urlCredentials = null;
        }
        // Second form, tried only when the query gave no login: credentials sit in the path
        // segments after the last "playlist" segment, matched ignoring case.
        if (urlCredentials == null) {
            List segments = StringUtils.split(str, new char[]{}, 6);
            ListIterator listIterator = segments.listIterator(segments.size());
            int i;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    i = -1;
                    break;
                }
                // Walking backwards means the last matching segment wins, and nextIndex after
                // previous is that segment's own index.
                if (StringOps.textEquals((String) listIterator.previous(), "playlist", true)) {
                    i = listIterator.nextIndex();
                    break;
                }
            }
            if (i >= 0) {
                List afterPlaylist = CollectionUtils.drop(segments, i + 1);
                String str8 = (String) CollectionUtils.lastOrNull(afterPlaylist);
                if (str8 != null && str8.length() == 0) {
                    afterPlaylist = CollectionUtils.dropLast(1, afterPlaylist);
                }
                if (afterPlaylist.size() == 3) {
                    String str9 = (String) afterPlaylist.get(2);
                    Locale locale3 = Locale.ROOT;
                    locale3.getClass();
                    String lowerLast = str9.toLowerCase(locale3);
                    lowerLast.getClass();
                    if (blankStrings.contains(lowerLast)) {
                        String percentDecode2 = percentDecode((String) afterPlaylist.get(0));
                        String percentDecode3 = percentDecode((String) afterPlaylist.get(1));
                        if (percentDecode2.length() != 0 && percentDecode3.length() != 0) {
                            String basePath = CollectionUtils.joinToString(CollectionUtils.take(segments, i), "/", null, null, null, 62);
                            String str10 = str3 + "://" + str2 + basePath;
                            UrlSanitizer urlSanitizer2 = UrlSanitizer.INSTANCE;
                            return new XtreamLogin(str10, percentDecode2, percentDecode3, UrlSanitizer.normalizeUrl(str10));
                        }
                    }
                }
            }
            return null;
        }
        return urlCredentials;
    }
}
