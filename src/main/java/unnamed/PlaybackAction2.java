package unnamed;

/**
 * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo.
 */
public enum PlaybackAction2 {
    PLAY_PAUSE,
    PLAY,
    PAUSE,
    STOP
}
