package unnamed;

/** Which pane the film menu shows over its main pane: none, the remove or hide confirmation, or the move destinations. */
public enum MenuPaneKind {
    NONE,
    REMOVE,
    HIDE,
    MOVE
}
