/*
 * Callback taking an int message type and a payload; delivery may throw PlaybackFailureException.
 */
package unnamed;

public interface ResultReceiver2 {
    void deliver(int messageType, Object payload) throws PlaybackFailureException;
}
