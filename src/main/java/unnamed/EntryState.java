package unnamed;

/** How a guide channel key was written: DEFERRED keys come from the flush of the name-match cache. */
public enum EntryState {
    DEFERRED
}
