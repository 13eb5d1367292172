package unnamed;

/** Which pane the players' track panel shows over its main pane: none, the audio choices or the subtitle choices. */
public enum TrackPaneKind {
    NONE,
    AUDIO,
    SUBTITLES
}
