package unnamed;

/** Which track menu of the player is open: none, audio, subtitles or stream. */
public enum TrackPanel {
    NONE,
    AUDIO,
    SUBTITLES,
    STREAM
}
