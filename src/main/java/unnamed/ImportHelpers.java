package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import java.util.Locale;

/**
 * A static facade the renamer merged from helpers of several origins; what is here: the parts of a stream URL that
 * the playlist import classifies entries by (scheme, host, path, file extension), read leniently through
 * {@link Uri}, and the send of a text-action's pending intent.
 */
public final class ImportHelpers {
    private ImportHelpers() {
    }

    /** The URL's scheme in lower case ("http"), or null when it has none. */
    public static String extractHost2(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
    }

    /** The URL's host in lower case, or null when it has none. */
    public static String extractHost(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(Locale.ROOT);
    }

    /** The URL's path ("/movie/user/pass/1.mp4"), or the empty text when it has none. */
    public static String extractPath(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** The extension of the URL's last path segment in lower case ("m3u8"), or null when it has none. */
    public static String extractSimpleName(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return null;
        }
        int dot = segment.lastIndexOf('.');
        return dot < 0 || dot == segment.length() - 1 ? null : segment.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Sends the action's intent; an intent cancelled since the menu was built is let go. */
    public static void sendPendingIntent(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException cancelled) {
            // The action no longer applies; nothing is sent.
        }
    }
}
