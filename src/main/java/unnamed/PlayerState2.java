/*
 * Five playback states; ordinals follow the written order, from LOADING at 0 to REFUSED at 4.
 */
package unnamed;

public enum PlayerState2 {
    LOADING, PLAYING, RETRYING, FAILED, REFUSED
}
