package unnamed;

/**
 * The kind of the home screen's remembered tab selection ({@link TabSelection}). The home view model starts with
 * DEFAULT and StateUpdater2 falls back to it when the selected tab is gone; no other kind is named anywhere.
 */
public enum TabType {
    DEFAULT
}
