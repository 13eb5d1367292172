/*
 * Immutable record of one film, holding its identity, titles, dates, counts, artwork requests and
 * locale data. The constructor rejects null for the required strings, and the getters return
 * fields as stored. equals and hashCode cover every field, while toString prints only a few. Keep
 * hashCode's fields within those that equals compares, or equal films could hash differently.
 */
package unnamed;

import java.util.Arrays;

public final class Film {
    /**
     * Compared first in equals, and it seeds the hash.
     */
    public final long sourceId;
    /**
     * key, sortKey, tabKey, title and subtitle go through requireAllNonNull in the constructor,
     * and hashCode hashes them without a null check.
     */
    public final String key;
    public final String originalTitle;
    public final String sortKey;
    public final String tabKey;
    public final String title;
    public final String subtitle;
    /**
     * The constructor calls getClass on imdbId, so a null value throws NullPointerException;
     * imageKey, region and language get the same check.
     */
    public final String imdbId;
    /**
     * Boxed and nullable: equals uses Equality.areEqual, and hashCode counts null as 0.
     */
    public final Integer year;
    public final Integer seasonCount;
    public final Long duration;
    /**
     * lastUpdated, addedAt and modifiedAt are primitive longs, compared with != and folded into
     * the hash through mixLong.
     */
    public final long lastUpdated;
    public final boolean adult;
    public final Long releaseDate;
    public final String description;
    public final String summary;
    public final String trailerKey;
    public final String imageKey;
    /**
     * poster and backdrop may be null. hashCode hashes the contents of their bytes arrays, and
     * toString never shows those bytes.
     */
    public final AddressRequest poster;
    public final AddressRequest backdrop;
    public final long addedAt;
    public final long modifiedAt;
    public final Long releaseTimestamp;
    public final Integer version;
    /**
     * Primitive int, so it has no null case in equals or hashCode.
     */
    public final int rank;
    public final Long ratingCount;
    public final String coverKey;
    public final String region;
    public final String language;
    /**
     * Plain int, folded in through mixInt just before locale.
     */
    public final int flags;
    /**
     * Nullable, and hashed as 0 when null.
     */
    public final String locale;

    public Film(long j, String str, String str2, String str3, String str4, String str5, String str6, String str7, Integer num, Integer num2, Long l, long j2, boolean z, Long l2, String str8, String str9, String str10, String str11, AddressRequest encodedBytes, AddressRequest encodedBytes2, long j3, long j4, Long l3, Integer num3, int i, Long l4, String str12, String str13, String str14, int i2, String str15) {
        // Only the strings named in this call and the four getClass checks below are null-checked;
        // every other reference argument may be null.
        StringHelpers.requireAllNonNull(str, str3, str4, str5, str6);
        str7.getClass();
        str11.getClass();
        str13.getClass();
        str14.getClass();
        this.sourceId = j;
        this.key = str;
        this.originalTitle = str2;
        this.sortKey = str3;
        this.tabKey = str4;
        this.title = str5;
        this.subtitle = str6;
        this.imdbId = str7;
        this.year = num;
        this.seasonCount = num2;
        this.duration = l;
        this.lastUpdated = j2;
        this.adult = z;
        this.releaseDate = l2;
        this.description = str8;
        this.summary = str9;
        this.trailerKey = str10;
        this.imageKey = str11;
        this.poster = encodedBytes;
        this.backdrop = encodedBytes2;
        this.addedAt = j3;
        this.modifiedAt = j4;
        this.releaseTimestamp = l3;
        this.version = num3;
        this.rank = i;
        this.ratingCount = l4;
        this.coverKey = str12;
        this.region = str13;
        this.language = str14;
        this.flags = i2;
        this.locale = str15;
    }

    /**
     * The getters return fields as stored, with no copying or defaults.
     */
    public final String getTrailerKey() {
        return this.trailerKey;
    }

    public final String getImageKey() {
        return this.imageKey;
    }

    public final Long getReleaseDate() {
        return this.releaseDate;
    }

    public final Integer getYear() {
        return this.year;
    }

    public final boolean isAdult() {
        return this.adult;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getOriginalTitle() {
        return this.originalTitle;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSortKey() {
        return this.sortKey;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getCoverKey() {
        return this.coverKey;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final AddressRequest getPoster() {
        return this.poster;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final Integer getSeasonCount() {
        return this.seasonCount;
    }

    public final Long getReleaseTimestamp() {
        return this.releaseTimestamp;
    }

    public final long getAddedAt() {
        return this.addedAt;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final String getTabKey() {
        return this.tabKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImdbId() {
        return this.imdbId;
    }

    public final Long getRatingCount() {
        return this.ratingCount;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final long getModifiedAt() {
        return this.modifiedAt;
    }

    public final AddressRequest getBackdrop() {
        return this.backdrop;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Primitives
     * use != and references use Equality.areEqual, including poster and backdrop.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types before the cast.
        if (!(obj instanceof Film)) {
            return false;
        }
        Film film = (Film) obj;
        if (this.sourceId != film.sourceId) {
            return false;
        }
        if (!Equality.areEqual(this.key, film.key)) {
            return false;
        }
        if (!Equality.areEqual(this.originalTitle, film.originalTitle)) {
            return false;
        }
        if (!Equality.areEqual(this.sortKey, film.sortKey)) {
            return false;
        }
        if (!Equality.areEqual(this.tabKey, film.tabKey)) {
            return false;
        }
        if (!Equality.areEqual(this.title, film.title)) {
            return false;
        }
        if (!Equality.areEqual(this.subtitle, film.subtitle)) {
            return false;
        }
        if (!Equality.areEqual(this.imdbId, film.imdbId)) {
            return false;
        }
        if (!Equality.areEqual(this.year, film.year)) {
            return false;
        }
        if (!Equality.areEqual(this.seasonCount, film.seasonCount)) {
            return false;
        }
        if (!Equality.areEqual(this.duration, film.duration)) {
            return false;
        }
        if (this.lastUpdated != film.lastUpdated) {
            return false;
        }
        if (this.adult != film.adult) {
            return false;
        }
        if (!Equality.areEqual(this.releaseDate, film.releaseDate)) {
            return false;
        }
        if (!Equality.areEqual(this.description, film.description)) {
            return false;
        }
        if (!Equality.areEqual(this.summary, film.summary)) {
            return false;
        }
        if (!Equality.areEqual(this.trailerKey, film.trailerKey)) {
            return false;
        }
        if (!Equality.areEqual(this.imageKey, film.imageKey)) {
            return false;
        }
        if (!Equality.areEqual(this.poster, film.poster)) {
            return false;
        }
        if (!Equality.areEqual(this.backdrop, film.backdrop)) {
            return false;
        }
        if (this.addedAt != film.addedAt) {
            return false;
        }
        if (this.modifiedAt != film.modifiedAt) {
            return false;
        }
        if (!Equality.areEqual(this.releaseTimestamp, film.releaseTimestamp)) {
            return false;
        }
        if (!Equality.areEqual(this.version, film.version)) {
            return false;
        }
        if (this.rank != film.rank) {
            return false;
        }
        if (!Equality.areEqual(this.ratingCount, film.ratingCount)) {
            return false;
        }
        if (!Equality.areEqual(this.coverKey, film.coverKey)) {
            return false;
        }
        if (!Equality.areEqual(this.region, film.region)) {
            return false;
        }
        if (!Equality.areEqual(this.language, film.language)) {
            return false;
        }
        if (this.flags != film.flags) {
            return false;
        }
        if (!Equality.areEqual(this.locale, film.locale)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with sourceId's hash times 31, then folds in key through mixString.
        int d = CaseUtils.mixString(Long.hashCode(this.sourceId) * 31, 31, this.key);
        int i = 0;
        String str = this.originalTitle;
        // The mix helpers are called only for fields that are primitive or null-checked in the
        // constructor. Nullable fields are folded in inline as (h + hash) * 31, with null counting
        // as 0.
        int d2 = CaseUtils.mixString(CaseUtils.mixString(CaseUtils.mixString(CaseUtils.mixString(CaseUtils.mixString((d + (str == null ? 0 : str.hashCode())) * 31, 31, this.sortKey), 31, this.tabKey), 31, this.title), 31, this.subtitle), 31, this.imdbId);
        Integer num = this.year;
        int hashCode2 = (d2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.seasonCount;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = this.duration;
        // duration is folded in inline, then lastUpdated through mixLong and adult through
        // mixBoolean.
        int b = HashKt.mixBoolean(CaseUtils.mixLong((hashCode3 + (l == null ? 0 : l.hashCode())) * 31, 31, this.lastUpdated), 31, this.adult);
        Long l2 = this.releaseDate;
        int hashCode4 = (b + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str3 = this.description;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.summary;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.trailerKey;
        int d3 = CaseUtils.mixString((hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31, 31, this.imageKey);
        AddressRequest encodedBytes = this.poster;
        // Hashes the array contents, so two posters with equal bytes add the same amount.
        int hashCode7 = (d3 + (encodedBytes == null ? 0 : Arrays.hashCode(encodedBytes.bytes))) * 31;
        AddressRequest encodedBytes2 = this.backdrop;
        int c = CaseUtils.mixLong(CaseUtils.mixLong((hashCode7 + (encodedBytes2 == null ? 0 : Arrays.hashCode(encodedBytes2.bytes))) * 31, 31, this.addedAt), 31, this.modifiedAt);
        Long l3 = this.releaseTimestamp;
        int hashCode8 = (c + (l3 == null ? 0 : l3.hashCode())) * 31;
        Integer num3 = this.version;
        // rank goes through mixInt with the running hash as its second argument, unlike the
        // mixString calls, which take the hash first.
        int a = CaseUtils.mixInt(this.rank, (hashCode8 + (num3 == null ? 0 : num3.hashCode())) * 31, 31);
        Long l4 = this.ratingCount;
        int hashCode9 = (a + (l4 == null ? 0 : l4.hashCode())) * 31;
        String str6 = this.coverKey;
        int d4 = CaseUtils.mixString(CaseUtils.mixString((hashCode9 + (str6 == null ? 0 : str6.hashCode())) * 31, 31, this.region), 31, this.language);
        // flags is folded in the same way, just before locale.
        int a2 = CaseUtils.mixInt(this.flags, d4, 31);
        String str7 = this.locale;
        if (str7 != null) {
            i = str7.hashCode();
        }
        // locale is added last without a further multiply, and a null locale adds 0.
        return a2 + i;
    }

    @Override
    public final String toString() {
        String str;
        // poster and backdrop print only as a fixed marker when present and as null otherwise, so
        // their bytes never reach the string.
        String str2 = "[url]";
        if (this.poster != null) {
            str = str2;
        } else {
            str = null;
        }
        if (this.backdrop == null) {
            str2 = null;
        }
        // Only sourceId, key, tabKey, title, year and the two markers appear; the backdrop marker
        // is labelled url.
        StringBuilder e = EntityBuilders.startBuilder(this.sourceId, "FilmEntity(sourceId=", ", key=", this.key);
        StringHelpers.appendAll(e, ", tabKey=", this.tabKey, ", title=", this.title);
        // year is appended as an object, so a null year shows as the text null.
        return SqlInListAppender.finishBuilder(e.append(", year=").append(this.year).append(", poster=").append(str), ", url=", str2, ")");
    }
}
