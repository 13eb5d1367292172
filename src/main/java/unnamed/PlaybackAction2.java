package unnamed;

/**
 * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo.
 */
public enum PlaybackAction2 {
    PLAY_PAUSE,
    PLAY,
    PAUSE,
    STOP;

    /** The action of a media key (play/pause, stop, pause, play), or null for any other key. */
    public static final PlaybackAction2 keyCodeToMediaAction(int keyCode) {
        switch (keyCode) {
            case 85:
                return PlaybackAction2.PLAY_PAUSE;
            case 86:
                return PlaybackAction2.STOP;
            case 127:
                return PlaybackAction2.PAUSE;
            case 126:
                return PlaybackAction2.PLAY;
            // Any key code other than these four yields null, so callers must handle a null
            // result.
            default:
                return null;
        }
    }
}
