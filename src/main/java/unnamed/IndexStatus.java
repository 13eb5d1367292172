package unnamed;

/** How loading a bundled genre or title index went: the resource is missing, unreadable, or loaded. */
public enum IndexStatus {
    MISSING,
    CORRUPT,
    LOADED
}
