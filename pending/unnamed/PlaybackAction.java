package unnamed;

/**
 * Playback commands. Reordering the constants changes their ordinal values.
 */
public enum PlaybackAction {

    PLAY_PAUSE,
    PLAY,
    PAUSE;




    public static final ByteSource3 SERIALIZER = new ByteSource3((byte) 9);

}
