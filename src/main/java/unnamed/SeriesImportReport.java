/*
 * Holds a series summary, three episode counts and an episodeDrops map in final fields, and
 * compares, hashes and prints all five of them.
 */
package unnamed;

import java.util.Map;

public final class SeriesImportReport {
    public final SyncSummary series;
    public final int episodes;
    public final int episodeWritten;
    public final int episodeDeleted;
    public final Map episodeDrops;

    public SeriesImportReport(SyncSummary series, int episodes, int episodeWritten, int episodeDeleted, Map episodeDrops) {
        this.series = series;
        this.episodes = episodes;
        this.episodeWritten = episodeWritten;
        this.episodeDeleted = episodeDeleted;
        this.episodeDrops = episodeDrops;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesImportReport)) return false;
        SeriesImportReport that = (SeriesImportReport) other;
        // A null series or episodeDrops fails here with NullPointerException instead of comparing
        // as equal.
        return series.equals(that.series) && episodes == that.episodes && episodeWritten == that.episodeWritten && episodeDeleted == that.episodeDeleted && episodeDrops.equals(that.episodeDrops);
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with factor 31; e.g. series hash 1, episodes 2, written 3,
        // deleted 4 and map hash 0 give 33 * 31 = 1023, then 1026 * 31 = 31806, then 31810 * 31 =
        // 986110, plus 0.
        int result = series.hashCode();
        result = (result * 31 + episodes) * 31;
        result = (result + episodeWritten) * 31;
        result = (result + episodeDeleted) * 31;
        return result + episodeDrops.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SeriesImportReport(series=");
        builder.append(this.series);
        builder.append(", episodes=");
        builder.append(this.episodes);
        builder.append(", episodeWritten=");
        builder.append(this.episodeWritten);
        builder.append(", episodeDeleted=");
        builder.append(this.episodeDeleted);
        builder.append(", episodeDrops=");
        builder.append(this.episodeDrops);
        builder.append(')');
        return builder.toString();
    }
}
