package unnamed;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Navigation route to the player for one episode of a series: the source, the series and episode
 * keys, the season and episode numbers, and whether playback starts from the beginning.
 */
public final class EpisodePlayerRoute {
    public final long sourceId;
    public final String seriesKey;
    public final String episodeKey;
    public final int season;
    public final int number;
    public final boolean fromStart;
    /** The serializer holder that kotlinx.serialization looks up by the name {@code Companion}. */
    public static final Companion Companion = new Companion();

    public EpisodePlayerRoute(long sourceId, String seriesKey, String episodeKey, int season, int number,
            boolean fromStart) {
        seriesKey.getClass();
        episodeKey.getClass();
        this.sourceId = sourceId;
        this.seriesKey = seriesKey;
        this.episodeKey = episodeKey;
        this.season = season;
        this.number = number;
        this.fromStart = fromStart;
    }

    /**
     * Deserialization constructor: bit i of seenFields marks element i as read. The first five
     * elements are required; fromStart, bit 0x20, is false when absent.
     */
    public EpisodePlayerRoute(int seenFields, long sourceId, String seriesKey, String episodeKey, int season,
            int number, boolean fromStart) {
        if (0x1F != (seenFields & 0x1F)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0x1F,
                    EpisodePlayerRouteSerializer.INSTANCE.getDescriptor());
        }
        this.sourceId = sourceId;
        this.seriesKey = seriesKey;
        this.episodeKey = episodeKey;
        this.season = season;
        this.number = number;
        this.fromStart = (seenFields & 0x20) != 0 && fromStart;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodePlayerRoute)) {
            return false;
        }
        EpisodePlayerRoute that = (EpisodePlayerRoute) other;
        return sourceId == that.sourceId && seriesKey.equals(that.seriesKey) && episodeKey.equals(that.episodeKey)
                && season == that.season && number == that.number && fromStart == that.fromStart;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, seriesKey, episodeKey, season, number, fromStart);
    }

    @Override
    public String toString() {
        return "EpisodePlayerRoute(sourceId=" + sourceId + ", seriesKey=" + seriesKey + ", episodeKey=" + episodeKey
                + ", season=" + season + ", number=" + number + ", fromStart=" + fromStart + ")";
    }
}
