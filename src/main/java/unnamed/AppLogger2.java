/*
 * Static front for logging that passes each call to the replaceable logger while holding one
 * shared lock, so calls from different threads run one at a time. formatWithCause builds a message
 * with an indented stack trace, or a short note when the cause chain holds an
 * UnknownHostException.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public abstract class AppLogger2 {
    public static final Object lock = new Object();
    /**
     * Each log method reads this field inside the lock; it starts as AppLogger.DEFAULT.
     */
    public static AppLogger logger = AppLogger.DEFAULT;

    public static void logDebug(String tag, String message) {
        synchronized (lock) {
            logger.logException(tag, message, null);
        }
    }

    public static void logWarning(String tag, String message) {
        synchronized (lock) {
            logger.logWarning(tag, message, null);
        }
    }

    public static void logWarningWithCause(String tag, String message, Throwable th) {
        synchronized (lock) {
            logger.logWarning(tag, message, th);
        }
    }

    public static void logVerbose(String tag, String message) {
        synchronized (lock) {
            logger.logDebug(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        synchronized (lock) {
            logger.logError(tag, message, null);
        }
    }

    public static void logErrorWithCause(String tag, String message, Throwable th) {
        synchronized (lock) {
            logger.logError(tag, message, th);
        }
    }

    /**
     * A null throwable returns the message unchanged. Otherwise the cause chain is walked from th;
     * the first UnknownHostException found replaces the whole trace with a one-line note. If none
     * is found, the full trace of th is used, with tabs turned into four spaces.
     */
    public static String formatWithCause(String message, Throwable th) {
        String str;
        if (th == null) {
            str = null;
        } else {
            synchronized (lock) {
                Throwable th2 = th;
                while (true) {
                    if (th2 == null) {
                        str = Log.getStackTraceString(th).trim().replace("\t", "    ");
                        break;
                    }
                    if (th2 instanceof UnknownHostException) {
                        str = "UnknownHostException (no network)";
                        break;
                    }
                    th2 = th2.getCause();
                }
            }
        }
        // An empty trace also leaves the message alone.
        if (!TextUtils.isEmpty(str)) {
            // Each trace line is indented two spaces under the message; for example, message "x"
            // with trace "a\nb" gives "x\n  a\n  b\n".
            return new StringBuilder(message).append("\n  ").append(str.replace("\n", "\n  ")).append('\n').toString();
        }
        return message;
    }
}
