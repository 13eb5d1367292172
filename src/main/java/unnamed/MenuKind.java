package unnamed;

/** What a watching-menu action just did to the channel: added to or removed from favourites, or moved. */
public enum MenuKind {
    ADDED,
    REMOVED,
    MOVED
}
