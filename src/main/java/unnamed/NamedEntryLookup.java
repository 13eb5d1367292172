package unnamed;

/** Finds an on-demand kind by the key the database stores for it (a VOD track pick's kind). */
public final class NamedEntryLookup {
    private NamedEntryLookup() {
    }

    /** The kind whose key is {@code name}; null for a key that names none. */
    public static MediaKind findByName(String name) {
        for (MediaKind kind : MediaKind.values()) {
            if (kind.key.equals(name)) {
                return kind;
            }
        }
        return null;
    }
}
