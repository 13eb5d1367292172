package unnamed;

/** A media action asked for by a remote's media key. */
public enum ActionKind {
    PLAY,
    PAUSE,
    PLAY_PAUSE,
    STOP
}
