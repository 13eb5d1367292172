package unnamed;

/** How a guide channel was matched to a playlist channel: by its id or by its name. */
public enum MatchKind {
    ID,
    NAME
}
