package unnamed;

import java.util.Objects;

/** A title whose tab the user hid: its key and that tab's key. */
public final class HiddenTabEntry {
    public final String key;
    public final String tabKey;

    public HiddenTabEntry(String key, String tabKey) {
        this.key = key;
        this.tabKey = tabKey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HiddenTabEntry && Objects.equals(key, ((HiddenTabEntry) other).key)
                && Objects.equals(tabKey, ((HiddenTabEntry) other).tabKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, tabKey);
    }
}
