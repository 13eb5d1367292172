/*
 * Logging contract taking a tag and message for errors, exceptions, warnings and debug output,
 * plus a shared default Policy instance.
 */
package unnamed;

public interface AppLogger {
    Policy DEFAULT = new Policy((byte) 13);

    void logError(String tag, String message, Throwable t);

    void logException(String tag, String message, Exception e);

    void logWarning(String tag, String message, Throwable t);

    void logDebug(String tag, String message);
}
