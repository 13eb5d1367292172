/*
 * Rewrites URL-like spans in free text, reducing each to its host, to "[url]", or to "[data]" for
 * hex payloads. replaceUrls splits the text on whitespace and judges each token. When a URL seems
 * broken by spaces, it also judges runs across up to three following tokens. It then rewrites the
 * link part. Detection relies on the regex fields plus looksLikeHostOnly, looksLikeAuthority and
 * findHostStart. Rewriting goes through normalizePrefix, which recursively splits off text before
 * a host, and normalizeHost, which reduces an authority to a validated host name or bracketed IPv6
 * literal. Invisible characters are trimmed or removed before matching through isInvisible and
 * stripInvisible, and every field is a static final pattern or instance.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class UrlSanitizer {
    public static final UrlSanitizer INSTANCE = new UrlSanitizer();

    public static final Regex SCHEME_PREFIX = new Regex("^[A-Za-z][A-Za-z0-9+.\\-]*://");

    public static final Regex SCHEME_IN_TEXT = new Regex("(?<![A-Za-z0-9+.\\-])[A-Za-z][A-Za-z0-9+.\\-]*://");

    /**
     * Matches an empty string or ':' with up to five digits, so no port or a bare colon passes
     * while six digits fail.
     */
    public static final Regex PORT_SUFFIX = new Regex("^(:\\d{0,5})?$");

    /**
     * A single letter or digit, or a run starting and ending with one and holding '.', '_' or '-'
     * inside, plus an optional trailing dot.
     */
    public static final Regex HOST_NAME = new Regex("^[\\p{L}\\p{N}](?:[\\p{L}\\p{N}._\\-]*[\\p{L}\\p{N}])?\\.?$");

    /**
     * Brackets around hex digits, colons and dots, optionally followed by an encoded zone id that
     * begins with "%25".
     */
    public static final Regex BRACKETED_IPV6 = new Regex("^\\[[0-9A-Fa-f:.]+(%25[\\w.~\\-]+)?]$");

    public static final Regex NON_WHITESPACE = new Regex("\\S+");

    /**
     * Text without '@', an '@', then at least one character; DOT_MATCHES_ALL lets the tail span
     * line breaks.
     */
    public static final Regex EMAIL = new Regex("^[^@]+@.+$", RegexOption.DOT_MATCHES_ALL);

    /**
     * Two forms: a dotted host with a port of one to five digits and an optional rest, or any host
     * with a port that must be followed by a separator. The separators are '/', '?', '#',
     * backslash, NEL, LINE SEPARATOR and PARAGRAPH SEPARATOR, and possessive quantifiers keep the
     * dotted labels from being re-split by backtracking.
     */
    public static final Regex HOST_PORT_PATH = new Regex("^(?:[\\p{L}\\p{N}\\-]+(?:\\.[\\p{L}\\p{N}\\-]++)++:\\d{1,5}(?:[/?#\\\\\\u0085\\u2028\\u2029].*)?|[\\p{L}\\p{N}.\\-]+:\\d{1,5}[/?#\\\\\\u0085\\u2028\\u2029].*)$", RegexOption.DOT_MATCHES_ALL);

    /**
     * A host with at least one dot followed directly by one of the separator characters and any
     * rest.
     */
    public static final Regex DOMAIN_PATH = new Regex("^[\\p{L}\\p{N}\\-]+(?:\\.[\\p{L}\\p{N}\\-]++)++[/?#\\\\\\u0085\\u2028\\u2029].*$", RegexOption.DOT_MATCHES_ALL);

    /**
     * A leading '@', a host, an optional port, then a required separator.
     */
    public static final Regex AT_HOST_PATH = new Regex("^@[\\p{L}\\p{N}.\\-]+(?::\\d{1,5})?[/?#\\\\\\u0085\\u2028\\u2029].*$", RegexOption.DOT_MATCHES_ALL);

    /**
     * A bracketed literal holding at least one ':', an optional zone id and port, and an optional
     * separator-led rest.
     */
    public static final Regex IPV6_URL = new Regex("^\\[[0-9A-Fa-f.]*:[0-9A-Fa-f:.]*(?:%25[\\w.~\\-]+)?](?::\\d{1,5})?(?:[/?#\\\\\\u0085\\u2028\\u2029].*)?$", RegexOption.DOT_MATCHES_ALL);

    /**
     * A '?' or '&', a key without '=', '&', '?' or '#', then '='; e.g. it finds "&id=" in
     * "a?x&id=1".
     */
    public static final Regex QUERY_PARAM_START = new Regex("[?&][^=&?#]*+=");

    /**
     * The lookbehind stops a longer word from matching by its tail, so "monkey=" does not count as
     * "key=".
     */
    public static final Regex SENSITIVE_KEY = new Regex("(?<![A-Za-z0-9_])(?:username|password|user|pass|token|key)=", RegexOption.IGNORE_CASE);

    /**
     * "content=" followed by any number of hex digits, possibly none, and an optional ellipsis.
     */
    public static final Regex CONTENT_HEX = new Regex("content=[0-9A-Fa-f]*(?:\u2026|\\.\\.\\.)?");

    public static final Regex LONG_HEX = new Regex("[0-9A-Fa-f]{16,}(?:\u2026|\\.\\.\\.)?");

    /**
     * A whole dotted host with an optional port, e.g. "example.com:8080".
     */
    public static final Regex HOST_PORT = new Regex("^[\\p{L}\\p{N}\\-]+(?:\\.[\\p{L}\\p{N}\\-]++)++(?::\\d{1,5})?$");

    /**
     * Host-like characters only, optionally ending in slashes; decides whether a looked-ahead
     * token may still belong to a host.
     */
    public static final Regex HOST_CHARS = new Regex("^[\\p{L}\\p{N}.\\-:\\[\\]%]*/*$");

    public static String extractAuthority(final String input) {
        String u = StringUtils.trim(input).toString();
        MatchResult schemeMatch = UrlSanitizer.SCHEME_PREFIX.find(u, 0);
        if (schemeMatch != null) {
            // The range is inclusive, so getLast() + 1 is the first character after "://".
            u = u.substring((schemeMatch.getRange().getLast() + 1));
        }
        if (StringOps.startsWith(u, "//", false)) {
            u = u.substring(2);
        }
        int len = u.length();
        // Find the first character that starts the path/query/fragment.
        int end = -1;
        int i = 0;
        while (i < len) {
            char c = u.charAt(i);
            if (!((((c == '/') || (c == '?')) || (c == '#')) || (c == '\\'))) {
                i += 1;
                continue;
            }
            end = i;
            break;
        }
        // With no separator the whole remainder is the authority.
        return end >= 0 ? u.substring(0,end) : u;
    }

    /**
     * Returns the index of the last token after start that holds any of "/?#&=@%\\". The scan
     * stops at the first token beginning with "://", and tokens without those characters are
     * skipped, not treated as an end. Returns start when none qualify; e.g. tokens ["a.com", "x",
     * "b?c", "://y"] from 0 give 2.
     */
    public static int findTrailingAnchor(final int start, final List<MatchResult> matches) {
        int anchor = start;
        for (int j = anchor + 1; j < matches.size(); j++) {
            String v = matches.get(j).getValue();
            if (StringUtils.startsWith(v, "://", false)) {
                break;
            }
            for (int k = 0; k < v.length(); k++) {
                if (StringUtils.containsChar("/?#&=@%\\", v.charAt(k))) {
                    anchor = j;
                    // This break only leaves the character loop; the outer scan goes on to later
                    // tokens.
                    break;
                }
            }
        }
        return anchor;
    }

    /**
     * Drops leading "(\"'<{" characters and trailing ")\"'>},.;:!?" characters; e.g. "(see.com)."
     * gives "see.com". Returns null when nothing remains, as for "", "((" or ")".
     */
    public static String stripEnclosure(final String s) {
        int start = -1;
        for (int i = 0; i < s.length(); i++) {
            if (!StringUtils.containsChar("(\"'<{", s.charAt(i))) {
                start = i;
                break;
            }
        }
        int end = s.length() - 1;
        while (end >= 0 ? StringUtils.containsChar(")\"'>},.;:!?", s.charAt(end)) : false) {
            end -= 1;
        }
        if (start >= 0 ? end >= start : false) {
            return s.substring(start,end + 1);
        }
        else {
            return null;
        }
    }

    /**
     * Only strings passing the "://" startsWith check are searched; the result is the first
     * SCHEME_IN_TEXT hit or null, and callers use a start above zero to split off the text before
     * it.
     */
    public static MatchResult findSchemeMatch(final String prefix) {
        if (StringUtils.startsWith(prefix, "://", false)) {
            return UrlSanitizer.SCHEME_IN_TEXT.find(prefix, 0);
        }
        return null;
    }

    /**
     * Looks for an index where a host may begin, checking prefix and, when invisible characters
     * were removed, the stripped copy bareHost. Positions are tried from 1 upward, so the result
     * is never 0, and -1 means none. The reference comparison works because stripInvisible returns
     * its argument itself when it removes nothing.
     */
    public static int findHostStart(final String prefix, final String bareHost) {
        UrlAuthorityMatcher fm = new UrlAuthorityMatcher(prefix);
        UrlAuthorityMatcher bm = (bareHost == prefix) ? null : new UrlAuthorityMatcher(bareHost);
        // If neither matcher allows any position, no scan is needed.
        if ((fm.threshold < 1 && !((bm != null) && (bm.threshold >= 1)))) {
            return -1;
        }
        int prefixLen = prefix.length();
        // Counts invisible characters before i so that i - invisible is the same position in
        // bareHost.
        int invisible = 0;
        for (int i = 1; i < prefixLen; i++) {
            int p = i - 1;
            if (isInvisible(prefix.charAt(p))) {
                invisible += 1;
            }
            boolean firstOk = i <= fm.threshold;
            boolean secondOk = (bm != null) ? (((i - invisible)) <= bm.threshold) : false;
            // Once i is past both thresholds no later position can qualify, so the scan ends
            // early.
            if (!((firstOk || secondOk))) {
                return -1;
            }
            // A candidate starts at '[' or where a host character follows a non-host character,
            // e.g. index 5 in "text,example.com".
            boolean hostTransition = (prefix.charAt(i) == '[') ? true : ((!isHostChar(prefix.charAt(p))) && isHostChar(prefix.charAt(i)));
            if ((((hostTransition && ((firstOk && fm.matchesAt(i))|| (secondOk && bm.matchesAt((i - invisible)))))))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when rest contains a separator anywhere; otherwise the context's allowsTrailing
     * decides.
     */
    public static boolean endsUrlAt(final String rest, final UrlContext ctx) {
        for (int i = 0; i < rest.length(); i++) {
            if (StringUtils.containsChar("/?#\\\u0085\u2028\u2029", rest.charAt(i))) {
                return true;
            }
        }
        if (!ctx.allowsTrailing()) {
            return false;
        }
        return true;
    }

    public static String normalizeHost(final String host) {
        if (host == null) {
            return "[url]";
        }
        String h = StringUtils.trim(host).toString();
        if (UrlSanitizer.SCHEME_PREFIX.containsMatchIn(h) || !(UrlSanitizer.SCHEME_PREFIX.containsMatchIn(stripInvisible(host)))) {
            h = UrlSanitizer.extractAuthority(host);
        }
        else {
            return "[url]";
        }
        // Text after the last '@' is kept, so "a@b@host" leaves "host"; without '@' the whole
        // authority is used.
        CharSequence auth = StringUtils.substringAfterLast('@', h, h);
        int s = 0;
        int e = auth.length() - 1;
        // Phase 0 moves s past leading invisible characters, then phase 1 moves e back past
        // trailing ones; the loop ends when both ends are visible or the range is empty.
        int phase = 0;
        while (s <= e) {
            boolean inv = isInvisible(auth.charAt(((phase == 0) ? s : e)));
            if (phase == 0) {
                if (inv) {
                    s += 1;
                }
                else {
                    phase = 1;
                }
            }
            else {
                if (inv) {
                    e -= 1;
                }
                else {
                    break;
                }
            }
        }
        String hostPort = auth.subSequence(s,e + 1).toString();
        String domain = null;
        boolean ipv6 = StringOps.startsWith(hostPort, "[", false);
        if (!ipv6) {
            int colonCount = 0;
            for (int xi = 0; xi < hostPort.length(); xi++) {
                if (hostPort.charAt(xi) == ':') {
                    colonCount += 1;
                }
            }
            // Two or more colons outside brackets leave domain null, so unbracketed IPv6-like text
            // yields "[url]".
            if (colonCount <= 1) {
                int idx = StringUtils.indexOf(hostPort, ':', 0, 6);
                if (idx >= 0) {
                    // The port part must be ':' plus at most five digits; ":123456" or ":80x"
                    // rejects the whole input.
                    if (!UrlSanitizer.PORT_SUFFIX.matches(hostPort.substring(idx))) {
                        return "[url]";
                    }
                    hostPort = hostPort.substring(0,idx);
                }
                String dRaw = hostPort;
                int dsi = 0;
                int dei = hostPort.length() - 1;
                int dph = 0;
                // The same two-phase trim runs again because invisible characters may sit just
                // before the removed port.
                while (dsi <= dei) {
                    boolean dinv = isInvisible(dRaw.charAt(((dph == 0) ? dsi : dei)));
                    if (dph == 0) {
                        if (dinv) {
                            dsi += 1;
                        }
                        else {
                            dph = 1;
                        }
                    }
                    else {
                        if (dinv) {
                            dei -= 1;
                        }
                        else {
                            break;
                        }
                    }
                }
                String trimmedHost = dRaw.subSequence(dsi,dei + 1).toString();
                if (UrlSanitizer.HOST_NAME.matches(trimmedHost)) {
                    domain = trimmedHost;
                }
            }
        }
        else {
            // Only a port may follow ']'; "[::1]junk" is rejected.
            int idx = StringUtils.indexOf(hostPort, ']', 0, 6);
            if (idx < 0) {
                return "[url]";
            }
            if (!UrlSanitizer.PORT_SUFFIX.matches(hostPort.substring((idx + 1)))) {
                return "[url]";
            }
            String bracketed = hostPort.substring(0,(idx + 1));
            if (UrlSanitizer.BRACKETED_IPV6.matches(bracketed)) {
                domain = bracketed;
            }
        }
        if (domain != null) {
            return HashUtils.toLowerCase(Locale.ROOT, domain, Locale.ROOT);
        }
        return "[url]";
    }

    public static String normalizeUrl(final String url) {
        String domain = normalizeHost(url);
        if (domain.equals("[url]")) {
            return domain;
        }
        if ((url == null)) {
            return domain;
        }
        String trimmed = StringUtils.trim(url).toString();
        MatchResult sm = UrlSanitizer.SCHEME_PREFIX.find(trimmed, 0);
        String scheme = null;
        if (sm != null) {
            scheme = HashUtils.toLowerCase(Locale.ROOT, StringUtils.substringBefore(sm.getValue(), "://"), Locale.ROOT);
        }
        String authority = extractAuthority(url);
        // The authority is re-extracted and trimmed as in normalizeHost, so the port is read from
        // the same host-port text that was validated.
        CharSequence auth = StringUtils.substringAfterLast('@', authority, authority);
        int s = 0;
        int e = auth.length() - 1;
        int phase = 0;
        while (s <= e) {
            boolean inv = isInvisible(auth.charAt(((phase == 0) ? s : e)));
            if (phase == 0) {
                if (inv) {
                    s += 1;
                }
                else {
                    phase = 1;
                }
            }
            else {
                if (inv) {
                    e -= 1;
                }
                else {
                    break;
                }
            }
        }
        String hostPort = auth.subSequence(s,e + 1).toString();
        String after;
        // For a bracketed host the port follows ']'; otherwise everything after the first ':' is
        // taken and the ':' is put back in front.
        if (StringOps.startsWith(hostPort, "[", false)) {
            after = StringUtils.substringAfter(']', hostPort, hostPort);
        }
        else {
            after = StringUtils.substringAfter(':', hostPort, "");
            after = ((after.length() == 0) ? "" : (":" + after));
        }
        Integer port = StringOps.parseIntOrNull(10, StringUtils.removePrefix(":", after));
        // When no port parses, the bare domain is returned.
        if (port != null) {
            int p = port;
            Integer defaultPort = null;
            // Without a scheme the port is compared with the http default.
            if (scheme == null || scheme.equals("http")) {
                defaultPort = 80;
            }
            else if (scheme.equals("https")) {
                defaultPort = 443;
            }
            if (!((defaultPort != null ? p == defaultPort : false))) {
                return domain + ":" + p;
            }
            return domain;
        }
        return domain;
    }

    /**
     * Returns false at once for printable ASCII from '!' to '~'. Other characters count as
     * invisible when they are space characters per AtomicHelper, ISO control characters, NEL, LINE
     * or PARAGRAPH SEPARATOR, or no-break space.
     */
    public static boolean isInvisible(final char c) {
        return (c <= ' ' || c > '~') && (AtomicHelper.isSpaceChar(c) || Character.isISOControl(c) || StringUtils.containsChar("\u0085\u2028\u2029", c) || c == '\u00a0');
    }

    /**
     * Letters and digits in any script plus '.' and '-'; used to find boundaries where a host may
     * start.
     */
    public static boolean isHostChar(final char chParams) {
        return ((Character.isLetterOrDigit(chParams) || chParams == '.')|| chParams == '-');
    }

    /**
     * Rewrites text[0, position), the part before a recognized host, by splitting off further
     * hosts. A scheme inside it, or a host start from findHostStart, splits it into an earlier
     * part, handled again recursively, and a host passed to normalizeHost. Each recursion uses a
     * strictly smaller position, so it ends. When nothing applies, hex data is redacted or the
     * prefix is returned unchanged.
     */
    public static String normalizePrefix(final int position, final String text) {
        String prefix = text.substring(0,position);
        // The whole prefix becomes "[url]" when StringUtils.lastIndexOf finds '@' beyond index 0;
        // a leading '@' alone does not trigger this.
        if (StringUtils.lastIndexOf(prefix, '@', 0, 6) > 0) {
            return "[url]";
        }
        MatchResult sm = findSchemeMatch(prefix);
        String r = null;
        boolean schemeInside = sm != null ? sm.getRange().getFirst() > 0 : false;
        if (schemeInside) {
            r = normalizePrefix(sm.getRange().getFirst(), prefix).concat(normalizeHost(prefix.substring(sm.getRange().getFirst())));
        }
        else {
            String bare = stripInvisible(prefix);
            // A prefix that as a whole looks like an authority, query or key assignment is
            // normalized as one host.
            boolean schemeSynthesized = looksLikeHostOnly(prefix, bare);
            if (schemeSynthesized) {
                r = normalizeHost(prefix);
            }
            else {
                int hs = findHostStart(prefix, bare);
                if (hs > 0) {
                    r = normalizePrefix(hs, prefix).concat(normalizeHost(prefix.substring(hs)));
                }
                else {
                    r = redactHexData(prefix);
                }
            }
        }
        // redactHexData returns null when it finds nothing, and the prefix is then kept unchanged.
        return r != null ? r : prefix;
    }

    /**
     * Decides whether a token counts as a host or URL without a scheme: a leading "://", an
     * authority shape, query parameters, or a sensitive key assignment. The stripped copy is
     * tested too only when it is a different instance from s.
     */
    public static boolean looksLikeHostOnly(final String s, final String bare) {
        boolean bm = bare != s;
        if (StringUtils.startsWith(s, "://", false) || (bm && StringUtils.startsWith(bare, "://", false)) || looksLikeAuthority(s)
        || (bm && looksLikeAuthority(bare))) {
            return true;
        }
        if (StringUtils.containsChar(s, '=')) {
            int eqIdx = StringUtils.indexOf(s, '=', 0, 6);
            if (eqIdx >= 0) {
                int ampIdx = StringUtils.lastIndexOf(s, '&', 0, 6);
                // && binds tighter than ||, so this holds when an '=' precedes the last '&', or
                // when there is an '&' or '?' and some "?key=" or "&key=" occurs; e.g. "a=1&b=2"
                // passes on the first test.
                if (eqIdx < ampIdx || (ampIdx >= 0 || StringUtils.containsChar(s, '?')) && UrlSanitizer.QUERY_PARAM_START.containsMatchIn(s)) {
                    return true;
                }
            }
            // An '=' after a non-ASCII character or after a letter that can end
            // one of the sensitive key names decides by the key pattern.
            int s0 = s.length();
            // The scan starts at index 3 because the shortest key, "key", has three characters
            // before '='. The listed letters end username, password, user, pass, token and key in
            // either case. The first '=' after one of them or a non-ASCII character returns the
            // SENSITIVE_KEY result; e.g. "token=abc" checks at index 5 and returns true.
            for (int i0 = 3; i0 < s0; i0++) {
                if (s.charAt(i0) == '=') {
                    char ch0 = s.charAt((i0 - 1));
                    if (ch0 > '\u007f' || ch0 == 'D' || ch0 == 'E' || ch0 == 'N' || ch0 == 'Y'
                            || ch0 == 'n' || ch0 == 'y' || ch0 == 'R' || ch0 == 'S' || ch0 == 'd'
                            || ch0 == 'e' || ch0 == 'r' || ch0 == 's') {
                        return UrlSanitizer.SENSITIVE_KEY.containsMatchIn(s);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches the whole of text from offset to its end; java.util.regex anchoring bounds make '^'
     * and '$' apply to that region, so an anchored pattern can be tested at any start index.
     */
    public static boolean matchesAt(final Regex pattern, final String text, final int offset) {
        return pattern.toPattern().matcher(text).region(offset,text.length()).matches();
    }

    public static boolean looksLikeAuthority(final String s) {
        if (StringUtils.containsChar(s, '@')) {
            if (UrlSanitizer.EMAIL.matches(s) || UrlSanitizer.AT_HOST_PATH.matches(s)) {
                return true;
            }
        }
        if (StringUtils.containsChar(s, ':')) {
            if (UrlSanitizer.HOST_PORT_PATH.matches(s)) {
                return true;
            }
        }
        // A dotted host followed by a path, query or fragment separator.
        for (int i = 0; i < s.length(); i++) {
            // Only the first separator matters: DOMAIN_PATH is tried once and the loop then stops
            // either way.
            if (StringUtils.containsChar("/?#\\\u0085\u2028\u2029", s.charAt(i))) {
                if (UrlSanitizer.DOMAIN_PATH.matches(s)) {
                    return true;
                }
                break;
            }
        }
        if (StringUtils.startsWithChar(s, '[')) {
            if (UrlSanitizer.IPV6_URL.matches(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks whitespace-delimited tokens left to right, copying the whitespace between them from
     * text. It rewrites each token, or a run from i through anchor, judged to be a link. Null
     * gives the string "null", and text without tokens comes back unchanged. foundSlash is shared
     * across tokens: once any token holds one of "/?#&=@%\\" or a URL is found, it stays true for
     * the rest of the text.
     */
    public static String replaceUrls(final String text) {
        if ((text == null)) {
            return "null";
        }
        List<MatchResult> tokens = SequencesKt.toList(UrlSanitizer.NON_WHITESPACE.findAll(text, 0));
        if (tokens.isEmpty()) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        int cursor = 0;
        boolean foundSlash = false;
        int i = 0;
        while (i < tokens.size()) {
            MatchResult cur = tokens.get(i);
            result.append(text,cursor,cur.getRange().getFirst());
            // brackets holds the first and last index of the token's core after stripping
            // enclosure characters as stripEnclosure does, or null when nothing remains.
            IntPair brackets = null;
            int s0 = -1;
            for (int si0 = 0; si0 < cur.getValue().length(); si0++) {
                if (!StringUtils.containsChar("(\"'<{", cur.getValue().charAt(si0))) {
                    s0 = si0;
                    break;
                }
            }
            if ((s0 >= 0)) {
                int e0 = cur.getValue().length() - 1;
                while (e0 >= 0 ? StringUtils.containsChar(")\"'>},.;:!?", cur.getValue().charAt(e0)) : false) {
                    e0 -= 1;
                }
                if (!((e0 < s0))) {
                    brackets = new IntPair(s0,e0);
                }
            }
            // A core of two or more characters ending in '@', like "user@", marks an address whose
            // host lies in a later token.
            boolean atEmail = brackets != null && brackets.second - brackets.first >= 1 && cur.getValue().charAt(brackets.second) == '@';
            String tokenValue = cur.getValue();
            for (int k = 0; k < tokenValue.length(); k++) {
                if (StringUtils.containsChar("/?#&=@%\\", tokenValue.charAt(k))) {
                    foundSlash = true;
                    break;
                }
            }
            // With no next token, or a next token beginning with "://", only the core is replaced
            // and its enclosure characters are kept.
            if ((atEmail && (((i + 1) == tokens.size())|| StringUtils.startsWith(tokens.get((i + 1)).getValue(), "://", false)))) {
                result.append(cur.getValue(),0,(brackets.first));
                result.append("[url]");
                result.append(cur.getValue(),(brackets.second + 1),cur.getValue().length());
                cursor = cur.getRange().getLast() + 1;
                i += 1;
                continue;
            }
            LinkCandidate link = null;
            // A scheme in the core wins; otherwise hostOnly is computed, and a host start is
            // searched only when the token is not already host-like.
            if (brackets != null) {
                String cand = cur.getValue().substring(brackets.first,(brackets.second + 1));
                MatchResult sm = findSchemeMatch(cand);
                if (sm != null) {
                    link = new LinkCandidate(brackets.first,brackets.second,cand,sm,false,-1);
                }
                else {
                    String bo = stripInvisible(cand);
                    boolean ho = looksLikeHostOnly(cand, bo);
                    int ps = -1;
                    if (!(ho)) {
                        ps = findHostStart(cand, bo);
                    }
                    link = new LinkCandidate(brackets.first,brackets.second,cand,null,ho,ps);
                }
            }
            // Look ahead a few tokens for a URL that was split by whitespace;
            // raw ends as the index of the last glued token, or -1.
            int raw;
            glue: {
                // Gluing is tried only when the current token gave no scheme, host-only or
                // host-start signal. prevPart is the token without invisible or leading enclosure
                // characters, and up to three following tokens are appended in turn.
                if (!atEmail && (link == null || link.match == null && !link.hostOnly && link.portIndex <= 0)) {
                    boolean seenDigit = !(foundSlash);
                    raw = i + 1;
                    if ((raw < tokens.size())) {
                        String prev = stripInvisible(tokens.get(i).getValue());
                        int prevStart = 0;
                        while (prevStart < prev.length()) {
                            char pc = prev.charAt(prevStart);
                            if (!StringUtils.containsChar("(\"'<{", pc)) {
                                break;
                            }
                            prevStart += 1;
                        }
                        String prevPart = prev.substring(prevStart);
                        if (prevPart.length() != 0) {
                            int maxLookahead = Math.min(tokens.size(), raw + 3);
                            String accum = prevPart;
                            for (; raw < maxLookahead; raw++) {
                                String nv = stripInvisible(tokens.get(raw).getValue());
                                if (nv.length() == 0) {
                                    // Invisible-only token contributes nothing; skip.
                                    continue;
                                }
                                String np2 = stripEnclosure(tokens.get(raw).getValue());
                                // A following token that itself starts with a scheme or looks like
                                // a host ends the lookahead, leaving raw at -1.
                                if (np2 != null && !StringOps.startsWith(stripInvisible(np2), "://", false)) {
                                    MatchResult nsm = findSchemeMatch(np2);
                                    if (nsm != null) {
                                        IntRange nsmRange = nsm.getRange();
                                        if (nsmRange != null && nsmRange.getFirst() == 0) {
                                            break;
                                        }
                                    }
                                    if (looksLikeHostOnly(np2, stripInvisible(np2))) {
                                        break;
                                    }
                                }
                                hasDotOrColon: {
                                    // The next token is appended when accum starts with '.', ':',
                                    // '[' or '/', or nv ends with a delimiter. It is also appended
                                    // when accum contains '.', ':' or '[', or starts with '@';
                                    // otherwise the lookahead stops. E.g. "example.com" passes on
                                    // its dot.
                                    if (!StringUtils.containsChar(".:[/", StringUtils.firstChar(accum)) && !StringUtils.containsChar(".:]/?#\\", StringUtils.lastChar(nv))) {
                                        for (int i4 = 0; i4 < accum.length(); i4++) {
                                            char c = accum.charAt(i4);
                                            if (c == '.' || c == ':' || c == '[') {
                                                break hasDotOrColon;
                                            }
                                        }
                                        if (!StringUtils.startsWithChar(accum, '@')) {
                                            break;
                                        }
                                    }
                                }
                                accum = accum.concat(nv);
                                int ae = accum.length() - 1;
                                // Trailing punctuation is trimmed so a closing '.' or ')' is not
                                // taken as part of the URL.
                                while (ae >= 0 ? StringUtils.containsChar(")\"'>},.;:!?", accum.charAt(ae)) : false) {
                                    ae -= 1;
                                }
                                String ea = accum.subSequence(0,ae + 1).toString();
                                int prevLen = prevPart.length();
                                UrlContext ctx = new UrlContext(seenDigit,tokens,raw);
                                foundUrl: {
                                    // When ea both begins with "://" and holds a scheme, it is
                                    // accepted at once; otherwise a host start must be found
                                    // below.
                                    if (!StringUtils.startsWith(ea, "://", false) || !UrlSanitizer.SCHEME_IN_TEXT.containsMatchIn(ea)) {
                                        int sepIdx = ea.length() - 1;
                                        while (sepIdx >= 0 && !StringUtils.containsChar("/?#\\\u0085\u2028\u2029", ea.charAt(sepIdx))) {
                                            sepIdx -= 1;
                                        }
                                        int dotIdx = StringUtils.lastIndexOf(ea, ':', 0, 6);
                                        int brIdx = StringUtils.lastIndexOf(ea, '[', 0, 6);
                                        int eaLen = ea.length();
                                        int[] anchors = new int[]{dotIdx, brIdx, (StringUtils.startsWithChar(ea, '@')) ? 0 : -1};
                                        int loopLimit = sepIdx;
                                        for (int ai = 0; ai < 3; ai++) {
                                            loopLimit = Math.max(loopLimit, anchors[ai]);
                                        }
                                        loopLimit = loopLimit + 1;
                                        // Host starts are tried only inside the first token
                                        // (prevLen) and at or before the last separator, ':', '['
                                        // or leading '@'. Example: "example.com" then "/path"
                                        // gives sepIdx 11 and loopLimit min(11, 16, 12) = 11, and
                                        // DOMAIN_PATH matches at ci 0.
                                        loopLimit = Math.min(prevLen, Math.min(eaLen, loopLimit));
                                        for (int ci = 0; ci < loopLimit; ci++) {
                                            if (ci <= 0 || ea.charAt(ci) == '['
                                                    || !isHostChar(ea.charAt(ci - 1)) && isHostChar(ea.charAt(ci))) {
                                                // By operator precedence endsUrlAt is checked only
                                                // in the IPv6 alternative; a dotted host with a
                                                // separator or an "@host" path is accepted directly.
                                                if (sepIdx >= ci && matchesAt(UrlSanitizer.DOMAIN_PATH, ea, ci)
                                                        || ci == 0 && ea.charAt(0) == '@' && matchesAt(UrlSanitizer.AT_HOST_PATH, ea, 0)
                                                        || ea.charAt(ci) == '[' && matchesAt(UrlSanitizer.IPV6_URL, ea, ci)
                                                        && endsUrlAt(ea.substring(ci), ctx)) {
                                                    break foundUrl;
                                                }
                                                if (dotIdx >= ci && matchesAt(UrlSanitizer.HOST_PORT_PATH, ea, ci)) {
                                                    String sRest = ea.substring(ci);
                                                    String sHost = StringUtils.substringBeforeLast(':', sRest, sRest);
                                                    boolean sDot = StringUtils.containsChar(sHost, '.');
                                                    // A host with neither a dot nor a letter, like "12"
                                                    // in "12:30/x", is skipped.
                                                    if (!(sDot)) {
                                                        boolean sAlpha = false;
                                                        for (int ap = 0; ap < sHost.length(); ap++) {
                                                            char apc = sHost.charAt(ap);
                                                            if (Character.isLetter(apc)) {
                                                                sAlpha = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!sAlpha) {
                                                            continue;
                                                        }
                                                    }
                                                    if (endsUrlAt(sRest, ctx)) {
                                                        break foundUrl;
                                                    }
                                                }
                                            }
                                        }
                                        // A token made only of host characters may still be
                                        // continued by the next one, so the lookahead goes on; any
                                        // other token ends it.
                                        if (UrlSanitizer.HOST_CHARS.matches(nv)) {
                                            continue;
                                        }
                                        break;
                                    }
                                }
                                // Reached only through break foundUrl or the scheme shortcut,
                                // leaving raw as the index of the last glued token.
                                break glue;
                            }
                        }
                    }
                }
                raw = -1;
            }
            boolean isUrl;
            // A token without glue or link signals is still a URL when it is a dotted host,
            // optionally with port, and the next token starts with ':', '/', '?', '#' or a
            // backslash. That next character is read past invisible and leading enclosure
            // characters. A digit also counts when the current token has a ':'. E.g. "example.com"
            // before ":8080" when the lookahead did not already accept it.
            if (!atEmail && raw < 0 && (link == null || link.match == null && !link.hostOnly && link.portIndex <= 0)) {
                boolean nextHasScheme = false;
                MatchResult next = ListUtils.getOrNull((i + 1), tokens);
                if (next != null) {
                    String no = next.getValue();
                    String co1 = stripInvisible(tokens.get(i).getValue());
                    String cur2 = stripEnclosure(stripInvisible(co1));
                    boolean curIsPort = (cur2 != null) ? UrlSanitizer.HOST_PORT.matches(cur2) : false;
                    if (curIsPort) {
                        String nto = stripInvisible(no);
                        int ns2 = 0;
                        Character nf = null;
                        while (ns2 < nto.length()) {
                            char axi = nto.charAt(ns2);
                            if (!StringUtils.containsChar("(\"'<{", axi)) {
                                break;
                            }
                            ns2 += 1;
                        }
                        String nt2 = nto.substring(ns2);
                        if (nt2.length() == 0) {
                            nf = null;
                        }
                        else {
                            nf = nt2.charAt(0);
                        }
                        nextHasScheme = (nf != null) ? (((StringUtils.containsChar(":/?#\\", (char) nf)) || ((StringUtils.hasChar(co1, ':') && Character.isDigit((char) nf))))) : false;
                    }
                }
                isUrl = nextHasScheme;
            }
            else {
                isUrl = true;
            }
            if (isUrl) {
                foundSlash = true;
            }
            int anchor;
            if (isUrl) {
                // For a URL the span extends to the last later token holding URL punctuation, and
                // a split address always spans at least the next token.
                anchor = Math.max(UrlSanitizer.findTrailingAnchor(Math.max(i, raw), tokens), atEmail ? i + 1 : i);
            }
            else {
                anchor = i;
            }
            if (anchor != i) {
                // ms runs from the current token's start to the anchor token's end, whitespace
                // included; trimming with s and e makes core start at the same character as
                // link.text, so link offsets apply to it.
                String ms = text.substring(cur.getRange().getFirst(),(tokens.get(anchor).getRange().getLast() + 1));
                int s = 0;
                while (s < ms.length()) {
                    char axi = ms.charAt(s);
                    if (!StringUtils.containsChar("(\"'<{", axi)) {
                        break;
                    }
                    s += 1;
                }
                int e = ms.length() - 1;
                while (e >= 0 ? StringUtils.containsChar(")\"'>},.;:!?", ms.charAt(e)) : false) {
                    e -= 1;
                }
                String core = ms.substring(s,e + 1);
                String r;
                // Without a core the whole span becomes "[url]".
                if (link == null) {
                    r = "[url]";
                }
                else {
                    boolean hasScheme = link.match != null;
                    String linkText = link.text;
                    int linkPortIdx = link.portIndex;
                    String hostPart;
                    if (hasScheme) {
                        MatchResult schemeMatch = link.match;
                        hostPart = (schemeMatch.getRange().getFirst() > 0) ? normalizePrefix(schemeMatch.getRange().getFirst(), linkText).concat(normalizeHost(core.substring(schemeMatch.getRange().getFirst()))) : normalizeHost(core);
                    }
                    else if (!(link.hostOnly)) {
                        // Text before a found host start goes through normalizePrefix and the rest
                        // through normalizeHost.
                        hostPart = (linkPortIdx > 0) ? normalizePrefix(linkPortIdx, linkText).concat(normalizeHost(core.substring(linkPortIdx))) : normalizeHost(core);
                    }
                    else {
                        hostPart = normalizeHost(core);
                    }
                    String before = ms.substring(0,s);
                    String after = ms.substring((e + 1));
                    r = StringHelpers.concatThreeStrings(before, hostPart, after);
                }
                result.append(r);
            }
            else {
                // Only the current token is rewritten, with its enclosure characters kept around
                // the replacement.
                String fv = cur.getValue();
                if (link != null) {
                    boolean hasScheme = link.match != null;
                    int linkPortIdx = link.portIndex;
                    String linkText = link.text;
                    String r;
                    if (hasScheme) {
                        MatchResult schemeMatch = link.match;
                        r = (schemeMatch.getRange().getFirst() > 0) ? normalizePrefix(schemeMatch.getRange().getFirst(), linkText).concat(normalizeHost(linkText.substring(schemeMatch.getRange().getFirst()))) : normalizeHost(linkText);
                    }
                    else if (!(link.hostOnly)) {
                        // A token with no host start is only checked for hex data; a null from
                        // redactHexData leaves it unchanged.
                        r = (linkPortIdx > 0) ? normalizePrefix(linkPortIdx, linkText).concat(normalizeHost(linkText.substring(linkPortIdx))) : redactHexData(linkText);
                    }
                    else {
                        r = normalizeHost(linkText);
                    }
                    if (r != null) {
                        String before2 = fv.substring(0,link.start);
                        String after3 = fv.substring((link.end + 1));
                        fv = StringHelpers.concatThreeStrings(before2, r, after3);
                    }
                }
                result.append(fv);
            }
            // The next iteration starts after the anchor token, so glued tokens are not processed
            // twice.
            cursor = tokens.get(anchor).getRange().getLast() + 1;
            i = anchor + 1;
        }
        result.append(text,cursor,text.length());
        return result.toString();
    }

    /**
     * Delegates to MediaUtil.copyThrowable with a new, empty HashSet on each call.
     */
    public static Throwable unwrapCause(final Throwable errParams) {
        return MediaUtil.copyThrowable(errParams, new HashSet<>());
    }

    /**
     * Replaces hex payloads: "content=" with hex and an optional ellipsis becomes
     * "content=[data]", and any run of sixteen or more hex digits becomes "[data]". Returns null
     * when the text neither begins with such a "content=" nor holds a 16-digit run. E.g.
     * "content=abc" gives "content=[data]", while "abc123" gives null.
     */
    public static String redactHexData(final String text) {
        boolean contentLead = (StringUtils.startsWith(text, "content=", false)) ? UrlSanitizer.CONTENT_HEX.containsMatchIn(text) : false;
        boolean bareHex = false;
        int run = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ':' follows '9' and 'g'/'G' follow 'f'/'F', so these bounds are exactly the hex
            // digits.
            if (((('0' <= c && c < ':')|| ('a' <= c && c < 'g'))|| ('A' <= c && c < 'G'))) {
                run += 1;
                // The regex runs only once a 16-character run exists; any non-hex character resets
                // the count.
                if (run == 16) {
                    bareHex = UrlSanitizer.LONG_HEX.containsMatchIn(text);
                    break;
                }
            }
            else {
                run = 0;
            }
        }
        if (!((contentLead || bareHex))) {
            return null;
        }
        // CONTENT_HEX runs first because it also matches "content=" with no digits; applied after
        // LONG_HEX it would turn "content=[data]" into "content=[data][data]".
        return UrlSanitizer.LONG_HEX.replace(UrlSanitizer.CONTENT_HEX.replace(text, "content=[data]"), "[data]");
    }

    /**
     * Removes every invisible character. When there are none the same String instance is returned,
     * and callers compare references to tell whether anything was removed.
     */
    public static String stripInvisible(final String text) {
        int first = -1;
        for (int ii = 0; ii < text.length(); ii++) {
            if (isInvisible(text.charAt(ii))) {
                first = ii;
                break;
            }
        }
        if ((first < 0)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (!(isInvisible(ch))) {
                sb.append(ch);
            }
            i += 1;
        }
        return sb.toString();
    }
}
