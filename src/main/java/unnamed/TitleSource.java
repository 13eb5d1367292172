package unnamed;

/** Where an imported title's genre came from: the panel's own fields, or the bundled offline index or title list. */
public enum TitleSource {
    PANEL,
    OFFLINE_INDEX,
    OFFLINE_TITLE
}
