/*
 * An immutable value record for one episode in a series listing, carrying its watch progress and a
 * list of candidates. equals and hashCode cover all thirteen fields, with candidates compared by
 * list equality. toString prints a short summary in which the resume time is reduced to a flag and
 * the candidates to a count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SeriesEpisodeItem {
    public final long rowId;
    public final String seriesKey;
    public final String key;
    public final int season;
    public final int number;
    public final String title;
    public final Integer rating;
    public final AddressRequest still;
    public final Long resumeTime;
    public final Long endTime;
    public final boolean watched;
    public final Long lastSeen;
    public final ArrayList candidates;

    public SeriesEpisodeItem(long rowId, String seriesKey, String key, int season, int number, String title, Integer rating, AddressRequest still, Long resumeTime, Long endTime, boolean watched, Long lastSeen, ArrayList candidates) {
        // seriesKey, key and candidates are required; any of them being null throws before any
        // field is set.
        seriesKey.getClass();
        key.getClass();
        candidates.getClass();
        this.rowId = rowId;
        this.seriesKey = seriesKey;
        this.key = key;
        this.season = season;
        this.number = number;
        this.title = title;
        this.rating = rating;
        this.still = still;
        this.resumeTime = resumeTime;
        this.endTime = endTime;
        this.watched = watched;
        this.lastSeen = lastSeen;
        this.candidates = candidates;
    }

    public final List getCandidates() {
        // Returns the stored list itself, so changes made through it alter this item's equality
        // and hash.
        return this.candidates;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getSeriesKey() {
        return this.seriesKey;
    }

    public final int getSeason() {
        return this.season;
    }

    public final Long getResumeTime() {
        return this.resumeTime;
    }

    public final int getNumber() {
        return this.number;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SeriesEpisodeItem) {
            SeriesEpisodeItem other = (SeriesEpisodeItem) obj;
            // Checks run from rowId through the keys and numbers, then the optional fields with
            // null-safe comparison. Candidates come last and are compared element by element.
            if (this.rowId == other.rowId && ObjectsUtil.isEqual(this.seriesKey, other.seriesKey) && ObjectsUtil.isEqual(this.key, other.key) && this.season == other.season && this.number == other.number && ObjectsUtil.isEqual(this.title, other.title) && ObjectsUtil.isEqual(this.rating, other.rating) && ObjectsUtil.isEqual(this.still, other.still) && ObjectsUtil.isEqual(this.resumeTime, other.resumeTime) && ObjectsUtil.isEqual(this.endTime, other.endTime) && this.watched == other.watched && ObjectsUtil.isEqual(this.lastSeen, other.lastSeen) && this.candidates.equals(other.candidates)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The fold starts from rowId's hash times 31, then adds seriesKey and key through the
        // helper with multiplier 31.
        int keysHash = HashUtils.combineString(HashUtils.combineString(Long.hashCode(this.rowId) * 31, 31, this.seriesKey), 31, this.key);
        int seasonHash = HashUtils.combineInt(this.season, keysHash, 31);
        int numberHash = HashUtils.combineInt(this.number, seasonHash, 31);
        String title = this.title;
        int titleHash = (numberHash + (title == null ? 0 : title.hashCode())) * 31;
        Integer rating = this.rating;
        int ratingHash = (titleHash + (rating == null ? 0 : rating.hashCode())) * 31;
        AddressRequest still = this.still;
        // Unlike EpisodeWithRowId, the still contributes its own hashCode here, not a hash of its
        // bytes.
        int stillHash = (ratingHash + (still == null ? 0 : still.hashCode())) * 31;
        Long resumeTime = this.resumeTime;
        int resumeHash = (stillHash + (resumeTime == null ? 0 : resumeTime.hashCode())) * 31;
        Long endTime = this.endTime;
        // endTime is added and the sum multiplied by 31, then the boolean helper folds in watched.
        int watchedHash = HashCombiner.combineBoolean((resumeHash + (endTime == null ? 0 : endTime.hashCode())) * 31, 31, this.watched);
        Long lastSeen = this.lastSeen;
        // The candidates' hash is added last with no further multiply; an empty list adds 1, since
        // an empty ArrayList hashes to 1.
        return this.candidates.hashCode() + ((watchedHash + (lastSeen != null ? lastSeen.hashCode() : 0)) * 31);
    }

    public final String toString() {
        Long resumeTime = this.resumeTime;
        ArrayList candidates = this.candidates;
        // rowId, rating, still, endTime and lastSeen are left out of the text.
        StringBuilder builder = StringHelpers.concatFiveToBuilder("SeriesEpisodeItem(seriesKey=", this.seriesKey, ", key=", this.key, ", season=");
        HashUtils.appendIntsWithLabels(this.season, this.number, ", number=", ", title=", builder);
        builder.append(this.title);
        builder.append(", watched=");
        builder.append(this.watched);
        builder.append(", hasResume=");
        // Only whether a resume time exists is shown, as true or false.
        builder.append(resumeTime != null);
        builder.append(", candidates=");
        // Candidates appear as their count, e.g. candidates=3.
        builder.append(candidates.size());
        builder.append(")");
        return builder.toString();
    }
}
