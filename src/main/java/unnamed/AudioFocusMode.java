package unnamed;

/**
 * What the player does after an audio focus change. DispatchAction4 acts on the declaration
 * order: FULL, DUCK and SILENT set the volume to 1.0, 0.2 and 0.0, STOP abandons focus and
 * reports the loss, NONE does nothing.
 */
public enum AudioFocusMode {
    FULL,
    DUCK,
    SILENT,
    STOP,
    NONE
}
