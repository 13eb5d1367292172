/*
 * Holds audio and subtitle languages and tracks as four lists in a value type whose equality
 * compares list contents, and EMPTY shares one instance built from empty lists.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class StreamTracks {
    public final List audioLanguages;
    public final List audioTracks;
    public final List subtitleLanguages;
    public final List subtitleTracks;
    public static final StreamTracks EMPTY = new StreamTracks(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE);

    /**
     * The parameters run languages first, then tracks, unlike the field order, so callers must
     * pass audioLanguages, subtitleLanguages, audioTracks and subtitleTracks in that order.
     */
    public StreamTracks(List audioLanguages, List subtitleLanguages, List audioTracks, List subtitleTracks) {
        this.audioLanguages = audioLanguages;
        this.subtitleLanguages = subtitleLanguages;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StreamTracks)) {
                return false;
            }
            StreamTracks streamTracks = (StreamTracks) other;
            // Two instances are equal only when all four lists are equal, which for lists means
            // the same elements in the same order.
            if (!this.audioLanguages.equals(streamTracks.audioLanguages) || !this.subtitleLanguages.equals(streamTracks.subtitleLanguages) || !this.audioTracks.equals(streamTracks.audioTracks) || !this.subtitleTracks.equals(streamTracks.subtitleTracks)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the four list hashes through HashCombiner.combine with factor 31 in equals'
        // order. Every field compared in equals feeds it, so equal values give equal hashes.
        return this.subtitleTracks.hashCode() + HashCombiner.combine(HashCombiner.combine(this.audioLanguages.hashCode() * 31, 31, this.subtitleLanguages), 31, this.audioTracks);
    }

    @Override
    public final String toString() {
        return "StreamTracks(audioLanguages=" + this.audioLanguages + ", subtitleLanguages=" + this.subtitleLanguages + ", audioTracks=" + this.audioTracks + ", subtitleTracks=" + this.subtitleTracks + ")";
    }
}
