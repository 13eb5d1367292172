/*
 * Header-line helpers: a set of tvg URL attribute keys, the two gzip magic bytes, a check that a
 * string begins with a URL scheme followed by "://" and more text, a case-insensitive key matcher,
 * and an extractor for the trimmed value after a colon.
 */
package unnamed;

import java.util.Set;
import okio.ByteString;

public abstract class UrlUtils2 {
    public static final Set tvgUrlKeys = CollectionUtils2.toSet(new String[]{"url-tvg", "x-tvg-url", "tvg-url"});
    public static final ByteString gzipMagic;

    static {
        ByteString byteValue = ByteString.EMPTY;
        gzipMagic = ByteString.decodeHex("1f8b");
    }

    public static boolean isUrlScheme(String str) {
        str.getClass();
        boolean z =  str.length() != 0;
        if (z) {
            char charAt = str.charAt(0);
            // '{' and '[' are exclusive bounds just past 'z' and 'Z', so this tests for an ASCII
            // letter; ':' bounds the digits the same way.
            if (!('a' <= charAt && charAt < '{')) {
                if (!('A' <= charAt && charAt < '[')) {
                    z = false;
                }
            }
            if (z) {
                for (int i = 1; i < str.length(); i++) {
                    char charAt2 = str.charAt(i);
                    if (!('a' <= charAt2 && charAt2 < '{')) {
                        if (!('A' <= charAt2 && charAt2 < '[')) {
                            if (!('0' <= charAt2 && charAt2 < ':')) {
                                if (charAt2 != '+' && charAt2 != '-' && charAt2 != '.') {
                                    return charAt2 == ':' && StringOps.startsWithAt(i + 1, str, "//", false) && str.length() > i + 3;
                                }
                            }
                        }
                    }
                }
                // A string made only of scheme characters, such as "http", has no colon and is
                // rejected.
                return false;
            }
        }
        return false;
    }

    public static boolean matchesKey(String str, String str2) {
        // str must start with str2 ignoring case and then end or continue with ':' or whitespace;
        // for example "url-tvg" matches "URL-TVG: x" but not "url-tvgx".
        if (str.regionMatches(true, 0, str2, 0, str2.length())) {
            if (str.length() != str2.length()) {
                char charAt = str.charAt(str2.length());
                if (charAt != ':') {
                    if (!CharUtils.isWhitespace(charAt)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static String extractValue(final int n, final String s) {
        // n is the index just after the key; a non-colon there, or a value that is blank after
        // trimming, gives null.
        if (s.length() > n && s.charAt(n) == ':') {
            final String t0 = StringUtils.trim(s.substring(n + 1)).toString();
            if (t0.length() != 0) {
                return t0;
            }
        }
        return null;
    }
}
