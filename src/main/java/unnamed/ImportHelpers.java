package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import io.ktor.http.HttpMethod;
import io.ktor.server.routing.Route;
import io.ktor.server.routing.RoutingBuilderKt;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A static facade the renamer merged from helpers of several origins; what is here: the parts of a stream URL that
 * the playlist import classifies entries by (scheme, host, path, file extension), read leniently through
 * {@link Uri}, the send of a text-action's pending intent, and the phone server's route registration on the
 * served Ktor routing builders. The registration names come from the renaming: the phone server's admission
 * checks (RequestGuard) read pages and polls as GET, actions as POST and layout saves as PUT, so
 * {@code applyCallback} is Ktor's get, {@code addGetRoute} its post and {@code addPostRoute} its put; an int state's setter (setOffset);
 * and the film browse row's see-all cell (SeeAllButton).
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

    /** Registers {@code handler} for GET requests to {@code path}. */
    public static Route applyCallback(Route route, String path, Function2 handler) {
        return RoutingBuilderKt.get(route, path, handler);
    }

    /** Registers {@code handler} for POST requests to {@code path}. */
    public static Route addGetRoute(Route route, String path, Function2 handler) {
        return RoutingBuilderKt.post(route, path, handler);
    }

    /** Registers {@code handler} for PUT requests to {@code path}. */
    public static Route addPostRoute(Route route, String path, Function2 handler) {
        return RoutingBuilderKt.put(route, path, handler);
    }

    /** Builds the route for {@code method} requests to {@code path} with {@code build} (which installs its handler). */
    public static Route registerRoute(Route route, String path, HttpMethod method, Function1<? super Route, Unit> build) {
        return RoutingBuilderKt.route(route, path, method, build);
    }

    /** Sets an int state to value (Kotlin's {@code state.intValue = value}). */
    public static void setOffset(Counter counter, int value) {
        counter.setIntValue(value);
    }

    /**
     * The see-all cell at the end of a film browse row: the label and the row's count, pressed to open the full
     * list (SeeAllCell draws it). changed keeps the callers' convention.
     */
    public static void SeeAllButton(String label, String countText, String description, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, float width, float height, Composer composer, int changed) {
        SeeAllCell.draw(label, countText, description, onClick, modifier, width, height, composer);
    }
}
