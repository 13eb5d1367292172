package unnamed;

/** What a film or series browse shows to the user (BrowseEventLogger): a picked row, or the screen entered. */
public enum UiArea {
    TAB,
    ENTER
}
