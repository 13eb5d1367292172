package unnamed;

import android.util.Log;

/** Writes the app's warnings to Android's log: the message, the separator and the detail under the tag. */
public final class AppEventLogger {
    private AppEventLogger() {
    }

    public static void logWarning(String message, String separator, String detail, String tag) {
        Log.w(tag, message + separator + detail);
    }
}
