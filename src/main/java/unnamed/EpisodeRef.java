/*
 * Value type pairing a series key with an episode key. Both keys must be non-null at construction,
 * and equality, hash code and string form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifies one episode by its series key and its own [key].
 */
public final class EpisodeRef {
    public final String seriesKey;

    public final String key;

    public EpisodeRef(final String seriesKey, final String key) {
        seriesKey.getClass();
        key.getClass();
        this.seriesKey = seriesKey;
        this.key = key;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpisodeRef)) {
            return false;
        }
        final EpisodeRef episodeRef = (EpisodeRef)o;
        return Intrinsics.areEqual(this.seriesKey, episodeRef.seriesKey) && Intrinsics.areEqual(this.key, episodeRef.key);
    }

    @Override
    public final int hashCode() {
        // The hash is seriesKey.hashCode() * 31 + key.hashCode(), built from the same two fields
        // equals compares, so equal refs always hash equally.
        return this.key.hashCode() + this.seriesKey.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return StringHelpers.concatFiveStrings("EpisodeRef(seriesKey=", this.seriesKey, ", key=", this.key, ")");
    }
}
