package unnamed;

/** What the players' done toast tells: the item left Continue watching, was hidden, or was moved. */
public enum ToastKind {
    CONTINUE_REMOVED,
    HIDDEN,
    MOVED
}
