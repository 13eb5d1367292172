package unnamed;

/**
 * What the film and episode players show (their screens' mode): playing, paused, reopened after a
 * hold, failed (the error overlay) or connecting (idle, buffering or stopped).
 */
public enum PlayerStatus {
    PLAYING,
    PAUSED,
    REOPENED,
    ERROR,
    CONNECTING
}
