/*
 * Builds request URLs for an Xtream-style panel from a FailureValue holding the server, username
 * and password. normalizeUrl tidies the server text, and percentEncode escapes credentials and
 * values byte by byte. buildPlayerApiUrl joins both into a player_api.php query. The named helpers
 * fix only its action and id parameters, while xtreamStreamUrl puts the credentials into path
 * segments instead.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class UrlUtils {
    public static final Regex SCHEME_REGEX = new Regex("^[A-Za-z][A-Za-z0-9+.\\-]*://");

    public static String normalizeUrl(String url) {
        url.getClass();
        // Trimming first stops leading spaces from hiding a scheme from the anchored regex.
        url = StringUtils.trim(url).toString();
        boolean hasScheme = SCHEME_REGEX.containsMatchIn(url);
        String withScheme = url;
        if (!hasScheme) {
            withScheme = "http://".concat(url);
        }

        // Dropping trailing slashes lets callers append "/" without doubling it.
        return StringUtils.trimEnd(withScheme, '/');
    }

    public static String buildCredentialsQuery(FailureValue value) {
        // Only the values are encoded; e.g. user "a b" gives "username=a%20b".
        return "username=" + percentEncode(value.username) + "&password=" + percentEncode(value.password);
    }

    /** An Xtream panel's stream address: <server>/<kind>/<user>/<pass>/<id>.<extension>, the login encoded as path segments. */
    public static String xtreamStreamUrl(FailureValue credentials, String kind, long id, String extension) {
        // A "/" in the password becomes %2F, so it cannot add a path segment; kind "movie", id 42
        // and extension "mp4" end the URL in "/movie/…/42.mp4".
        return normalizeUrl(credentials.server) + "/" + kind + "/" + percentEncode(credentials.username) + "/"
                + percentEncode(credentials.password) + "/" + id + "." + extension;
    }

    // Keeps unreserved characters and percent-encodes every other byte of the text.
    public static String percentEncode(String text) {
        text.getClass();
        StringBuilder out = new StringBuilder(text.length());
        // Encoding works on the bytes from getBytes, not on chars, so a character that takes
        // several bytes yields several %XX triples.
        byte[] bytes = text.getBytes(u11.a);
        bytes.getClass();
        byte[] data = bytes;

        for (int index = 0; index < data.length; ++index) {
            byte byteVal = data[index];
            // Masking maps negative bytes to 128 to 255, which lie outside every allowed range;
            // byte -61 becomes 195 and is written as "%C3".
            int unsigned = byteVal & 0xFF;
            char ch = (char) unsigned;
            boolean atLeastUpperA = 'A' <= ch;
            boolean allowed;
            // '[' follows 'Z', so this is A to Z; '{' and ':' likewise end the a to z and 0 to 9
            // ranges below.
            if (atLeastUpperA && ch < '[') {
                allowed = true;
            } else {
                allowed = false;
            }

            if (!allowed) {
                if ('a' <= ch && ch < '{') {
                    allowed = true;
                } else {
                    allowed = false;
                }

                if (!allowed) {
                    if ('0' <= ch && ch < ':') {
                        allowed = true;
                    } else {
                        allowed = false;
                    }

                    // Besides letters and digits, only - . _ ~ pass through unchanged; a space
                    // becomes %20.
                    if (!allowed && ch != '-' && ch != '.' && ch != '_' && ch != '~') {
                        out.append('%');
                        // unsigned >> 4 picks the high hex digit, and byteVal & 15 gives the low
                        // one even for negative bytes; 0xC3 yields 'C' then '3'.
                        out.append("0123456789ABCDEF".charAt(unsigned >> 4));
                        out.append("0123456789ABCDEF".charAt(byteVal & 15));
                        continue;
                    }
                }
            }

            out.append(ch);
        }

        return out.toString();
    }

    public static String buildPlayerApiUrl(FailureValue creds, Pair3... params) {
        StringBuilder sb = new StringBuilder();
        sb.append(normalizeUrl(creds.server));
        sb.append("/player_api.php?");
        sb.append(buildCredentialsQuery(creds));
        // Parameter keys are appended raw and only values are encoded, so keys must already be
        // URL-safe. With no parameters the URL ends after the password.
        int count = params.length;

        for (int i = 0; i < count; ++i) {
            Pair3 pair = params[i];
            // A non-String key or value throws ClassCastException, and a null value throws inside
            // percentEncode.
            String paramKey = (String) pair.first;
            String paramValue = (String) pair.second;
            sb.append('&');
            sb.append(paramKey);
            sb.append('=');
            sb.append(percentEncode(paramValue));
        }

        return sb.toString();
    }

    /** The account request: player_api.php with the credentials and no action. */
    public static String accountUrl(FailureValue source) {
        return buildPlayerApiUrl(source);
    }

    /** The film categories of an Xtream source. */
    public static String filmListUrl(FailureValue source) {
        return buildPlayerApiUrl(source, new Pair3("action", "get_vod_categories"));
    }

    /** The series categories of an Xtream source. */
    public static String seriesListUrl(FailureValue source) {
        return buildPlayerApiUrl(source, new Pair3("action", "get_series_categories"));
    }

    /** All films of an Xtream source. */
    public static String vodStreamsUrl(FailureValue source) {
        return buildPlayerApiUrl(source, new Pair3("action", "get_vod_streams"));
    }

    /** All series of an Xtream source. */
    public static String seriesStreamsUrl(FailureValue source) {
        return buildPlayerApiUrl(source, new Pair3("action", "get_series"));
    }

    /** One series' info and episodes. */
    public static String seriesInfoUrl(long seriesId, FailureValue source) {
        // The id is written as decimal digits, which encoding leaves unchanged.
        return buildPlayerApiUrl(source, new Pair3("action", "get_series_info"), new Pair3("series_id", String.valueOf(seriesId)));
    }

    /** One film's info. */
    public static String getVodInfoUrl(long streamId, FailureValue source) {
        return buildPlayerApiUrl(source, new Pair3("action", "get_vod_info"), new Pair3("vod_id", String.valueOf(streamId)));
    }

    /** The next {@code limit} listings of one live stream's guide. */
    public static String shortEpgUrl(long streamId, int limit, FailureValue source) {
        // Parameters appear in the order action, stream_id, limit.
        return buildPlayerApiUrl(source, new Pair3("action", "get_short_epg"), new Pair3("stream_id", String.valueOf(streamId)),
                new Pair3("limit", String.valueOf(limit)));
    }

    /** {@link #seriesInfoUrl} under the name the genre fill calls it. */
    public static String getSeriesInfoUrl(long seriesId, FailureValue source) {
        return seriesInfoUrl(seriesId, source);
    }
}
