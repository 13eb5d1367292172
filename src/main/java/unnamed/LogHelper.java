package unnamed;

import android.util.Log;

/**
 * Warnings written to the platform log under a tag, each message joined from its parts.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(int value, String prefix, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void logParts(String first, String second, String third, String tag) {
        Log.w(tag, first + second + third);
    }

    public static void report(String first, String second, String third, String tag) {
        Log.w(tag, first + second + third);
    }
}
