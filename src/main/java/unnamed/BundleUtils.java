package unnamed;

import android.os.Bundle;
import android.util.Log;
import androidx.core.os.BundleKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;

/**
 * Shared helpers of the compiled code: a Bundle from key-value pairs, the count of each group, and a panel request
 * tried again after a failed connection.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** A Bundle holding each pair's second under its first, as androidx's bundleOf. */
    public static Bundle createBundle(Pair3[] pairs) {
        Pair[] entries = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(entries);
    }

    public static Map countEach(Grouping grouping) {
        return GroupingKt.eachCount(grouping);
    }

    /**
     * GETs {@code url} on {@code client} (with {@code userAgent} when given) and returns what {@code parser} reads from
     * the body. A call whose connection fails or times out is tried again, {@code attempts} times in all, each failure
     * logged with the URL as {@code redactor} writes it (without the account's credentials); a refused status or a
     * cancelled call ({@code token}) is thrown at once. {@code defaults} is the compiled callers' default-argument mask.
     */
    public static Object request(okhttp3.OkHttpClient client, String url, kotlin.jvm.functions.Function1 redactor,
                                 int attempts, String userAgent, CancelToken token, kotlin.jvm.functions.Function1 parser,
                                 int defaults) {
        for (int attempt = 1; ; attempt++) {
            try {
                return HttpFetchKt.request(client, url, userAgent, token, parser);
            } catch (Exception failure) {
                // The Kotlin request declares no checked exception; its failures are NetworkExceptions.
                if (!(failure instanceof NetworkException)) {
                    throw failure;
                }
                NetworkException e = (NetworkException) failure;
                boolean retried = e.reason == NetworkFailure.CONNECT_FAILED || e.reason == NetworkFailure.TIMEOUT
                        || e.reason == NetworkFailure.IO;
                if (!retried || attempt >= attempts) {
                    throw failure;
                }
                Log.w("FillCalls", "attempt " + attempt + " failed (" + e.reason + ") " + redactor.invoke(url));
            }
        }
    }
}
