package unnamed;

/**
 * A name NameIndex gave a playlist channel (key) other than by a plain write: an OVERRIDE for a
 * secondary id, an ALTERNATE name, or a DEFERRED alias claim, with the guide channel name.
 */
public final class AlternateLink {
    public final String key;
    public final String name;
    public final WriteStrategy mode;

    public AlternateLink(String key, String name, WriteStrategy mode) {
        this.key = key;
        this.name = name;
        this.mode = mode;
    }
}
