/*
 * Enumerates the five states a playback can report, ending with ERROR.
 */
package unnamed;

public enum PlaybackState {

    PLAYING,
    PAUSED,
    CONNECTING,
    REOPENED,
    ERROR;
}
