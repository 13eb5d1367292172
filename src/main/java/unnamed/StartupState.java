package unnamed;

/** What the first-launch check finds: no source yet, an import under way, or a usable source. */
public enum StartupState {
    WELCOME,
    IMPORTING,
    HOME
}
