package unnamed;

import android.util.Log;

/** The app's warning log for a message given in parts, with its tag last. */
public final class TvLog {
    private TvLog() {
    }

    /** Logs {@code start + name + end} as a warning under {@code tag}. */
    public static void warn(String start, String name, String end, String tag) {
        Log.w(tag, start + name + end);
    }
}
