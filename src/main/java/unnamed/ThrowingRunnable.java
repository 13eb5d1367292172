/*
 * Single-method callback whose run is declared to throw AudioTrackInitException.
 */
package unnamed;

public interface ThrowingRunnable {
    void run() throws AudioTrackInitException;
}
