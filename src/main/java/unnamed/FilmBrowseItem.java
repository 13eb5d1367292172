/*
 * Immutable browse-row value that also derives watch progress. progress and remainingMs share one
 * guard: both need a position and a strictly positive duration. equals and hashCode cover all
 * eleven fields. title is the only one compared with plain equals; the other reference fields go
 * through null-safe checks.
 */
package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Film row for browsing. Position and duration are optional milliseconds, and the derived values
 * below are null when either is missing. The id is the film row's numeric id (its rowid) and the
 * poster its opened poster URL (null when the catalogue has none).
 */
public final class FilmBrowseItem {
    public final long sourceId;
    public final String key;
    public final String versionKey;
    public final String countryCode;
    public final String title;
    public final Integer year;
    public final boolean isAdult;
    public final Long positionMs;
    public final Long durationMs;
    public final long id;
    public final String poster;

    public FilmBrowseItem(long j, String str, String str2, String str3, String str4, Integer num, boolean z, Long l, Long l2, long id, String poster) {
        this.sourceId = j;
        this.key = str;
        this.versionKey = str2;
        this.countryCode = str3;
        this.title = str4;
        this.year = num;
        this.isAdult = z;
        this.positionMs = l;
        this.durationMs = l2;
        this.id = id;
        this.poster = poster;
    }

    /**
     * Gives the ratio of position to duration, clamped to 0..1. Example: position 30000 with
     * duration 120000 gives 0.25. Position 150000 against the same duration gives 1.0, and a
     * negative position gives 0.
     */
    public final Float progress() {
        Long l = this.positionMs;
        if (l == null) {
            return null;
        }
        long longValue = l.longValue();
        Long l2 = this.durationMs;
        Long l3 = null;
        if (l2 != null) {
            long longValue2 = l2.longValue();
            // A zero or negative duration is handled like a missing one, so the division below
            // never yields infinity or NaN. Example: position 0 over duration 0 would be NaN.
            if (longValue2 > 0) {
                l3 = Long.valueOf(longValue2);
            }
        }
        if (l3 != null) {
            // The division runs in double and narrows to float only at the end, so large
            // millisecond values keep precision until the cast.
            return Float.valueOf(RangesKt.coerceIn((float) (((double) longValue) / l3.longValue()), 0.0f, 1.0f));
        }
        return null;
    }

    /**
     * Gives the time left in milliseconds, floored at zero. Example: duration 120000 and position
     * 30000 give 90000. Position 130000 gives 0 instead of -10000.
     */
    public final Long remainingMs() {
        Long l = this.positionMs;
        if (l == null) {
            return null;
        }
        long longValue = l.longValue();
        Long l2 = this.durationMs;
        Long l3 = null;
        if (l2 != null) {
            long longValue2 = l2.longValue();
            if (longValue2 > 0) {
                l3 = Long.valueOf(longValue2);
            }
        }
        if (l3 != null) {
            long remaining = l3.longValue() - longValue;
            return Long.valueOf(remaining >= 0L ? remaining : 0L);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FilmBrowseItem) {
            FilmBrowseItem filmBrowseItem = (FilmBrowseItem) obj;
            // title is compared with plain equals, so a null title on this side throws
            // NullPointerException. Every other reference field goes through the null-safe
            // areEqual.
            return this.sourceId == filmBrowseItem.sourceId && ObjectsUtil.areEqual(this.key, filmBrowseItem.key) && ObjectsUtil.areEqual(this.versionKey, filmBrowseItem.versionKey) && ObjectsUtil.areEqual(this.countryCode, filmBrowseItem.countryCode) && this.title.equals(filmBrowseItem.title) && ObjectsUtil.areEqual(this.year, filmBrowseItem.year) && this.isAdult == filmBrowseItem.isAdult && ObjectsUtil.areEqual(this.positionMs, filmBrowseItem.positionMs) && ObjectsUtil.areEqual(this.durationMs, filmBrowseItem.durationMs) && this.id == filmBrowseItem.id && ObjectsUtil.areEqual(this.poster, filmBrowseItem.poster);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: sourceId, the four strings via
        // addStringHash, then year, isAdult, position, duration, id and poster. A null field
        // counts as 0.
        int f = DataClassHelpers.addStringHash(DataClassHelpers.addStringHash(DataClassHelpers.addStringHash(DataClassHelpers.addStringHash(Long.hashCode(this.sourceId) * 31, 31, this.key), 31, this.versionKey), 31, this.countryCode), 31, this.title);
        Integer num = this.year;
        int hashCode = HashCodes.addBooleanHash((f + (num == null ? 0 : num.hashCode())) * 31, 31, this.isAdult);
        Long l = this.positionMs;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.durationMs;
        int hashCode3 = (hashCode2 + (l2 != null ? l2.hashCode() : 0)) * 31 + Long.hashCode(this.id);
        return hashCode3 * 31 + (this.poster != null ? this.poster.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders every field in declaration order. Null values appear as the text null.
        StringBuilder sb = new StringBuilder("FilmBrowseItem(sourceId=");
        sb.append(this.sourceId);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", versionKey=");
        sb.append(this.versionKey);
        sb.append(", countryCode=");
        sb.append(this.countryCode);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", isAdult=");
        sb.append(this.isAdult);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", poster=");
        sb.append(this.poster);
        sb.append(')');
        return sb.toString();
    }
}
