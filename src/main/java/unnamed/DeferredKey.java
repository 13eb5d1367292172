/*
 * An immutable value for one written channel key, equal to another only when key, title and state
 * all match. key and state are dereferenced in equals and hashCode, so neither may be null; title
 * may be null.
 */
package unnamed;

/** A channel key written by SyncPlanner.flushDeferred, with its channel title and how it was written. */
public final class DeferredKey {
    public final String key;
    public final String title;
    public final EntryState state;

    public DeferredKey(String key, String title, EntryState state) {
        this.key = key;
        this.title = title;
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeferredKey)) {
            return false;
        }
        DeferredKey that = (DeferredKey) other;
        return key.equals(that.key) && java.util.Objects.equals(title, that.title) && state == that.state;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (key * 31 + title) * 31 + state, a null title counting as 0,
        // so equal values hash alike.
        return (key.hashCode() * 31 + java.util.Objects.hashCode(title)) * 31 + state.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredKey(key=" + key + ", title=" + title + ", state=" + state + ")";
    }
}
