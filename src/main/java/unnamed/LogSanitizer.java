/*
 * Turns free-form text into a short log string, replacing the whole text with "[removed]" when it
 * looks like a URL, path, key-value pair, contraction or unbalanced quote. sanitize splits the
 * text into tokens, rejects on the first suspicious token, rejoins the rest with single spaces,
 * then strips quoted segments through stripQuotedSegments, masks long digit runs and caps the
 * length. quotePairs and the derived quoteCharacters drive the quote handling.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Reduces free-form text to a form that is safe to write to the log.
 */
public abstract class LogSanitizer {

    public static final List quotePairs = ComposeUtilKt.listOfVarargs(new Pair3[]{
            new Pair3('"', '"'),
            new Pair3('\'', '\''),
            new Pair3('`', '`'),
            new Pair3('\u201c', '\u201d'),   // curly double
            new Pair3('\u201e', '\u201c'),   // low double + high double
            new Pair3('\u00ab', '\u00bb'),   // guillemets
            new Pair3('\u2018', '\u2019'),   // curly single
            new Pair3('\u2039', '\u203a')    // single guillemets
    });

    // apostrophe between letters or digits (incl. curly \u2019)
    public static final Regex apostrophePattern =
            new Regex("[\\p{L}\\p{N}]['\u2019][\\p{L}\\p{N}]");

    /**
     * Every opening and closing character from quotePairs; a character here that opens no pair
     * makes stripQuotedSegments reject the text.
     */
    public static final Set quoteCharacters;

    public static final Regex xidPattern;

    public static final Regex sensitiveKeyPattern;

    static {
        ArrayList characters = new ArrayList();
        for (Pair3 pair : (List<Pair3>) quotePairs) {
            CollectionUtils.addAll(characters, ComposeUtilKt.listOfVarargs(
                    new Character[]{(Character) pair.first, (Character) pair.second}));
        }
        quoteCharacters = CollectionUtils.toSet(characters);
        RegexOption option = RegexOption.IGNORE_CASE;
        xidPattern = new Regex("^xid=.*", option);
        // Matches one of the listed keys directly followed by = or :, ignoring case, only when no
        // letter, digit or underscore precedes it.
        sensitiveKeyPattern = new Regex(
                "(?<![A-Za-z0-9_])(?:xid|ssid|bssid|pin|gateway|dns|mac|lan_ip|public_ip|ip|licen[cs]e)[=:]",
                option);
    }

    /** Returns null only for null input. */
    public static String sanitize(String str) {
        if (str == null) return null;
        // Texts over 2000 characters are dropped whole before any scanning.
        if (str.length() > 2000) return "[removed]";

        // split into tokens at separators, spaces and control characters
        List tokens = new ArrayList();
        int start = -1;
        // The loop runs to i == length so a token reaching the end is still added; runs of
        // boundary characters yield no empty tokens, e.g. "a  b " gives [a, b].
        for (int i = 0; i <= str.length(); i++) {
            boolean boundary = (i == str.length())
                    || AtomicHelper.isSeparator(str.charAt(i))
                    || Character.isSpaceChar(str.charAt(i))
                    || Character.isISOControl(str.charAt(i))
                    || str.charAt(i) == '\u0085'
                    || str.charAt(i) == '\u2028'
                    || str.charAt(i) == '\u2029';
            if (boundary) {
                if (start >= 0) {
                    tokens.add(str.substring(start, i));
                    start = -1;
                }
            } else {
                if (start < 0) {
                    start = i;
                }
            }
        }
        if (!tokens.isEmpty()) {
            for (Object tokenObject : tokens) {
                String t = (String) tokenObject;
                // A token starts suspicious: containing "://" or any character of the listed set
                // keeps it so, and a colon before the last character does too, e.g. "key:value".
                boolean suspicious = true;
                check:
                if (!StringUtils.contains(t, "://", false)) {
                    for (int j = 0; j < t.length(); j++) {
                        if (StringUtils.containsChar("/\\=?&%{}<>[]@", t.charAt(j))) {
                            break check;
                        }
                    }
                    int colon = StringUtils.indexOfChar(t, ':', 0, 6);
                    // With no colon or only a trailing one, the token is suspicious only if
                    // replaceUrls changes it.
                    if (colon < 0 || colon >= t.length() - 1) {
                        String replaced = UrlSanitizer.replaceUrls(t);
                        suspicious = !replaced.equals(t);
                    }
                }
                // The first suspicious token ends the method; hosts are listed only when no token
                // contains '@', taken from the tokens with "://", normalized, stripped of "[url]",
                // deduplicated and sorted.
                if (suspicious) {
                    List hosts;
                    boolean hasCreds = false;
                    for (Object other : tokens) {
                        if (StringUtils.containsChar((String) other, '@')) {
                            hasCreds = true;
                            break;
                        }
                    }
                    if (hasCreds) {
                        hosts = EmptyList.INSTANCE;
                    } else {
                        ArrayList urlTokens = new ArrayList();
                        for (Object obj : tokens) {
                            if (StringUtils.contains((String) obj, "://", false)) {
                                urlTokens.add(obj);
                            }
                        }
                        ArrayList hostNames = new ArrayList(ComposeUtilKt.sizeOrDefault(urlTokens, 10));
                        for (String urlToken : (ArrayList<String>) urlTokens) {
                            hostNames.add(UrlSanitizer.normalizeHost(urlToken));
                        }
                        ArrayList validHosts = new ArrayList();
                        for (Object obj : hostNames) {
                            if (!ObjectUtils.areEqual((String) obj, "[url]")) {
                                validHosts.add(obj);
                            }
                        }
                        hosts = CollectionUtils.sorted(CollectionUtils.distinct(validHosts));
                    }
                    StringBuilder builder = new StringBuilder("[removed]");
                    for (String host : (List<String>) hosts) {
                        builder.append(" (host ");
                        builder.append(host);
                        builder.append(')');
                    }
                    return StringUtils.truncate(300, builder.toString());
                }
            }
        }
        // Joining with single spaces collapses every boundary run, so "a" and "b" separated by two
        // tabs become "a b".
        String composed = CollectionUtils.joinToString(tokens, " ", null, null, null, 62);

        // A letter or digit on both sides of an apostrophe, as in "don't", rejects the text.
        if (apostrophePattern.containsMatchIn(composed)) return "[removed]";
        composed = stripQuotedSegments(composed);
        // Null here means an unmatched or unclosed quote.
        if (composed == null) return "[removed]";

        // Collapse runs of 4 or more digits to "[n]".
        StringBuilder digitSafe = new StringBuilder(composed.length());
        int pos = 0;
        // Each maximal digit run is handled once: "id 123456 v12" becomes "id [n] v12";
        // Character.isDigit also counts non-ASCII digits.
        while (pos < composed.length()) {
            if (!Character.isDigit(composed.charAt(pos))) {
                digitSafe.append(composed.charAt(pos));
                pos++;
                continue;
            }
            int end = pos;
            while (end < composed.length() && Character.isDigit(composed.charAt(end))) end++;
            int len = end - pos;
            if (len >= 4) {
                digitSafe.append("[n]");
            } else {
                // short number sequence (e.g., version 12)
                digitSafe.append(composed, pos, end);
            }
            pos = end;
        }
        String result = digitSafe.toString();

        if (result.length() > 300) {
            // Longer results keep their first 300 characters plus an ellipsis, 301 in all.
            result = result.substring(0, 300).concat("\u2026");
        }
        return result;
    }

    /**
     * Replaces each quoted segment, quotes included, with "[text]", e.g. say "hi" becomes say
     * [text]; a null result signals rejection.
     */
    public static String stripQuotedSegments(String composed) {
        StringBuilder out = new StringBuilder(composed.length());
        int i = 0;
        while (i < composed.length()) {
            char c = composed.charAt(i);

            // Is c the opening quote of a known pair?
            Object obj;
            Iterator it = quotePairs.iterator();

            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                Pair3 pair = (Pair3) obj;

                if (((Character) pair.first).charValue() == c) {
                    break;
                }
            }
            Pair3 pair = (Pair3) obj;

            if (pair == null) {
                // closing quote without an opening one -> reject
                if (quoteCharacters.contains(c)) {
                    return null;
                }
                out.append(c);
                i++;
                continue;
            }
            char close = ((Character) pair.second).charValue();
            // The search starts after the opener, so for same-character pairs such as the double
            // quote the next occurrence closes; quotes inside the segment are skipped with it.
            int end = StringUtils.indexOfChar(composed, close, i + 1, 4);
            if (end < 0) return null; // unclosed quote -> reject
            out.append("[text]");
            i = end + 1;
        }
        String replaced = out.toString();
        return replaced;
    }
}
