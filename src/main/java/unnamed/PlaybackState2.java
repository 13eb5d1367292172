/*
 * Lists five playback states; their ordinals follow declaration order, with IDLE at 0.
 */
package unnamed;

public enum PlaybackState2 {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ERROR;
}
