package unnamed;

/**
 * A playback error notice that the players' screen announces (the state's config; what sets it was lost): the
 * error's code, told by ErrorMessages, and its id, so that a new error is announced again.
 */
public final class PlaybackErrorInfo {
    public final int code;
    public final long id;

    public PlaybackErrorInfo(int code, long id) {
        this.code = code;
        this.id = id;
    }
}
