/*
 * Immutable value holding one film page's fields. The constructor rejects a null key, versionKey,
 * groupKey or versions. equals compares all 21 fields, and hashCode folds them in the same order,
 * so equal pages hash alike. toString prints a subset: resume is shown as a flag and versions as a
 * count.
 */
package unnamed;

import java.util.List;

public final class FilmPageData {
    public final long sourceId;
    public final String key;
    public final String versionKey;
    public final String groupKey;
    public final KeyProvider type;
    public final String title;
    /**
     * year, count and durationSeconds may be null; equals compares them null-safely and hashCode
     * counts a null as 0.
     */
    public final Integer year;
    public final Integer count;
    public final Integer durationSeconds;
    public final String posterUrl;
    public final String thumbnailUrl;
    public final String logoUrl;
    public final String backdropUrl;
    public final boolean hasBackdrop;
    public final boolean detailLoading;
    /**
     * Nullable millisecond values. toString reduces resumeMs to a hasResume flag and leaves out
     * durationMs.
     */
    public final Long resumeMs;
    public final Long durationMs;
    public final boolean hidden;
    /**
     * Non-null list whose element equality decides page equality.
     */
    public final List versions;
    public final boolean watched;
    public final String subtitle;

    public FilmPageData(long sourceId,
    String key,
    String versionKey,
    String groupKey,
    KeyProvider type,
    String title,
    Integer year,
    Integer count, Integer durationSeconds,
    String posterUrl, String thumbnailUrl,
    String logoUrl, String backdropUrl,
    boolean hasBackdrop, boolean detailLoading,
    Long resumeMs,
    Long durationMs, boolean hidden,
    List versions, boolean watched, String subtitle) {
        // Only these four are null-checked. type and title are dereferenced directly in equals,
        // and type also in hashCode, so they must be non-null for those calls.
        key.getClass();
        versionKey.getClass();
        groupKey.getClass();
        versions.getClass();
        this.sourceId = sourceId;
        this.key = key;
        this.versionKey = versionKey;
        this.groupKey = groupKey;
        this.type = type;
        this.title = title;
        this.year = year;
        this.count = count;
        this.durationSeconds = durationSeconds;
        this.posterUrl = posterUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.logoUrl = logoUrl;
        this.backdropUrl = backdropUrl;
        this.hasBackdrop = hasBackdrop;
        this.detailLoading = detailLoading;
        this.resumeMs = resumeMs;
        this.durationMs = durationMs;
        this.hidden = hidden;
        this.versions = versions;
        this.watched = watched;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilmPageData)) {
            return false;
        }
        FilmPageData filmPageData = (FilmPageData) other;
        // sourceId and the four booleans are compared with ==. type and title use their own
        // equals, and every other field goes through null-safe areEqual.
        return this.sourceId == filmPageData.sourceId && ObjectsUtil.areEqual(this.key, filmPageData.key) && ObjectsUtil.areEqual(this.versionKey, filmPageData.versionKey) && ObjectsUtil.areEqual(this.groupKey, filmPageData.groupKey) && this.type.equals(filmPageData.type) && this.title.equals(filmPageData.title) && ObjectsUtil.areEqual(this.year, filmPageData.year) && ObjectsUtil.areEqual(this.count, filmPageData.count) && ObjectsUtil.areEqual(this.durationSeconds, filmPageData.durationSeconds) && ObjectsUtil.areEqual(this.posterUrl, filmPageData.posterUrl) && ObjectsUtil.areEqual(this.thumbnailUrl, filmPageData.thumbnailUrl) && ObjectsUtil.areEqual(this.logoUrl, filmPageData.logoUrl) && ObjectsUtil.areEqual(this.backdropUrl, filmPageData.backdropUrl) && this.hasBackdrop == filmPageData.hasBackdrop && this.detailLoading == filmPageData.detailLoading && ObjectsUtil.areEqual(this.resumeMs, filmPageData.resumeMs) && ObjectsUtil.areEqual(this.durationMs, filmPageData.durationMs) && this.hidden == filmPageData.hidden && ObjectsUtil.areEqual(this.versions, filmPageData.versions) && this.watched == filmPageData.watched && ObjectsUtil.areEqual(this.subtitle, filmPageData.subtitle);
    }

    @Override
    public final int hashCode() {
        // The chain starts from the sourceId hash times 31, then folds in key, versionKey and
        // groupKey with multiplier 31 in the same order that equals uses.
        int iHashKeys = HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.sourceId) * 31, 31, this.key), 31, this.versionKey), 31, this.groupKey);
        int iHashCode = HashUtils.combine((this.type.hashCode() + iHashKeys) * 31, 31, this.title);
        // Contribution of a null subtitle.
        int i = 0;
        Integer num = this.year;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.count;
        int iHashCode3 = (iHashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.durationSeconds;
        int iHashCode4 = (iHashCode3 + (num3 == null ? 0 : num3.hashCode())) * 31;
        String str = this.posterUrl;
        int iHashCode5 = (iHashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.thumbnailUrl;
        int iHashCode6 = (iHashCode5 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.logoUrl;
        int iHashCode7 = (iHashCode6 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.backdropUrl;
        // The boolean flags are folded at the same positions they hold in equals, between
        // backdropUrl and resumeMs.
        int iB = HashCombiner.combineBoolean(HashCombiner.combineBoolean((iHashCode7 + (str4 == null ? 0 : str4.hashCode())) * 31, 31, this.hasBackdrop), 31, this.detailLoading);
        Long l = this.resumeMs;
        int iHashCode8 = (iB + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.durationMs;
        int iB2 = HashCombiner.combineBoolean(HashCombiner.combine(HashCombiner.combineBoolean((iHashCode8 + (l2 == null ? 0 : l2.hashCode())) * 31, 31, this.hidden), 31, this.versions), 31, this.watched);
        String str5 = this.subtitle;
        // subtitle is added last without a further multiply by 31.
        return iB2 + (str5 != null ? str5.hashCode() : i);
    }

    @Override
    public final String toString() {
        Long l = this.resumeMs;
        // hasResume is true only for a resumeMs of at least 60000 ms. For example, 59999 or null
        // prints false and 60000 prints true.
        boolean z = l != null && l >= 60000L;
        // Only the count is printed, so three versions appear as versions=3.
        int size = this.versions.size();
        // groupKey, type, count, the image URLs, durationMs, watched and subtitle never appear in
        // this text.
        StringBuilder buffer = ToStringKt.begin(this.sourceId, "FilmPageData(sourceId=", ", key=", this.key);
        StringHelpers.append(buffer, ", versionKey=", this.versionKey, ", title=", this.title);
        buffer.append(", year=");
        buffer.append(this.year);
        buffer.append(", durationSeconds=");
        buffer.append(this.durationSeconds);
        BuilderUtils.appendFlags(buffer, ", hasBackdrop=", this.hasBackdrop, ", detailLoading=", this.detailLoading);
        BuilderUtils.appendFlags(buffer, ", hasResume=", z, ", hidden=", this.hidden);
        return buffer.append(", versions=").append(size).append(")").toString();
    }
}
