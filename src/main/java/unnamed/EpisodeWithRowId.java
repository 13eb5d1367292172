/*
 * An immutable value record for one episode row, with equals comparing all eleven fields. hashCode
 * folds the same fields in declaration order with a multiply-by-31 chain and counts null optional
 * fields as 0. toString prints only the identifying fields and masks the still image.
 */
package unnamed;

import java.util.Arrays;

public final class EpisodeWithRowId {
    public final long rowId;
    public final long seriesRowId;
    public final String seriesKey;
    public final String key;
    public final int season;
    public final int number;
    public final String title;
    public final Integer watchedCount;
    public final String subtitle;
    public final Long updatedAt;
    public final AddressRequest still;

    public EpisodeWithRowId(long rowId, long seriesRowId, String seriesKey, String key, int season, int number, String title, Integer watchedCount, String subtitle, Long updatedAt, AddressRequest still) {
        // seriesKey and key are required: getClass throws on null before any field is set.
        seriesKey.getClass();
        key.getClass();
        this.rowId = rowId;
        this.seriesRowId = seriesRowId;
        this.seriesKey = seriesKey;
        this.key = key;
        this.season = season;
        this.number = number;
        this.title = title;
        this.watchedCount = watchedCount;
        this.subtitle = subtitle;
        this.updatedAt = updatedAt;
        this.still = still;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeWithRowId)) {
            return false;
        }
        EpisodeWithRowId other = (EpisodeWithRowId) obj;
        // Fields are compared in declaration order, and the first difference returns false.
        if (this.rowId != other.rowId) {
            return false;
        }
        if (this.seriesRowId != other.seriesRowId) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.seriesKey, other.seriesKey)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.key, other.key)) {
            return false;
        }
        if (this.season != other.season) {
            return false;
        }
        if (this.number != other.number) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.title, other.title)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.watchedCount, other.watchedCount)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.updatedAt, other.updatedAt)) {
            return false;
        }
        return ObjectsUtil.isEqual(this.still, other.still);
    }

    public final int hashCode() {
        // The helper calls start from rowId's hash times 31, then fold in seriesRowId, seriesKey
        // and key in that order, each with multiplier 31.
        int keysHash = HashUtils.combineString(HashUtils.combineString(HashUtils.combineLong(Long.hashCode(this.rowId) * 31, 31, this.seriesRowId), 31, this.seriesKey), 31, this.key);
        int seasonHash = HashUtils.combineInt(this.season, keysHash, 31);
        int numberHash = HashUtils.combineInt(this.number, seasonHash, 31);
        String title = this.title;
        // Each nullable field adds 0 when null before the running sum is multiplied by 31; e.g. a
        // running value of 10 with a null title becomes 310.
        int titleHash = (numberHash + (title == null ? 0 : title.hashCode())) * 31;
        Integer watchedCount = this.watchedCount;
        int watchedCountHash = (titleHash + (watchedCount == null ? 0 : watchedCount.hashCode())) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (watchedCountHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        Long updatedAt = this.updatedAt;
        int updatedAtHash = (subtitleHash + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        AddressRequest still = this.still;
        // The still contributes the content hash of its bytes, so stills with equal byte contents
        // hash the same. This last field is added without a further multiply.
        return updatedAtHash + (still != null ? Arrays.hashCode(still.bytes) : 0);
    }

    public final String toString() {
        AddressRequest still = this.still;
        // The text leaves out seriesRowId, title, watchedCount, subtitle and updatedAt.
        StringBuilder builder = EntityBuilders.startString(this.rowId, "EpisodeWithRowId(rowId=", ", seriesKey=", this.seriesKey);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", season=");
        builder.append(this.season);
        builder.append(", number=");
        builder.append(this.number);
        builder.append(", still=");
        // Only whether a still exists is shown, as the literal [url]; a missing still prints null.
        builder.append(still != null ? "[url]" : null);
        builder.append(")");
        return builder.toString();
    }
}
