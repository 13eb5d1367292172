/*
 * Reads the main looper thread's id once, when the class loads, and stores -1 if that lookup
 * throws.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThreadIds {
    public static final long MAIN_THREAD_ID;

    static {
        long id;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception ignored) {
            id = -1;
        }
        MAIN_THREAD_ID = id;
    }
}
