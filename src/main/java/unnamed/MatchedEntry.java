package unnamed;

/** A stored key whose entry the panel lists unchanged, and whether it is adult. */
public final class MatchedEntry {
    public final String key;
    public final boolean live;

    public MatchedEntry(String key, boolean live) {
        this.key = key;
        this.live = live;
    }
}
