/*
 * Holds an episode row's hash with its series and episode keys as one value; equality and hashing
 * cover all three fields, so snapshots can be compared or used as keys in hashed collections.
 */
package unnamed;

import java.util.Objects;

/** An episode row's key and row hash, as the import compares them. */
public final class EpisodeRowSnapshot {
    public final long rowHash;
    public final String seriesKey;
    public final String key;

    public EpisodeRowSnapshot(long rowHash, String seriesKey, String key) {
        this.rowHash = rowHash;
        this.seriesKey = seriesKey;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EpisodeRowSnapshot)) {
            return false;
        }
        EpisodeRowSnapshot that = (EpisodeRowSnapshot) other;
        // Objects.equals lets either key be null: two null keys match, but a null and a non-null
        // key do not.
        return rowHash == that.rowHash && Objects.equals(seriesKey, that.seriesKey) && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rowHash, seriesKey, key);
    }
}
