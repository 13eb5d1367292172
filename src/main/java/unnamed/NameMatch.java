package unnamed;

/** A playlist channel whose deferred programmes GuideFileLoader wrote: its key, the guide channel name and the write mode. */
public final class NameMatch {
    public final String key;
    public final String name;
    public final WriteStrategy mode;

    public NameMatch(String key, String name, WriteStrategy mode) {
        this.key = key;
        this.name = name;
        this.mode = mode;
    }
}
