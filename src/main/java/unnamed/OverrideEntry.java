package unnamed;

/** A stored VOD move (vod_override row): the tab the version was moved to and the tab it came from. */
public final class OverrideEntry {
    public final String tabKey;
    public final String origTabKey;

    public OverrideEntry(String tabKey, String origTabKey) {
        this.tabKey = tabKey;
        this.origTabKey = origTabKey;
    }
}
