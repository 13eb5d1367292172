package unnamed;

import android.app.PendingIntent;
import android.util.Log;
import androidx.room.util.StringUtil;
import java.io.Closeable;
import java.util.List;
import kotlin.io.CloseableKt;

/**
 * Shared helpers of the compiled code: the close step after a use block, a failure to throw,
 * SQL placeholder lists, and sending a text-classification action's pending intent.
 */
public final class Helpers {

    private Helpers() {
    }

    /** Closes after a use block; a failure to close is added to the block's own failure. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    /** One "?" per item, then the three pieces of SQL; gives the number of placeholders. */
    public static int appendListPlaceholders(List items, StringBuilder builder, String a, String b, String c) {
        int count = items.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(a).append(b).append(c);
        return count;
    }

    /** Sends the intent of a text-classification action; an intent already cancelled is logged. */
    public static void dispatch(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + e);
        }
    }
}
