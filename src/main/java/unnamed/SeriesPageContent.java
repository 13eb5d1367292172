/*
 * Immutable state for a series page. It holds catalogue metadata, the seasons list, the primary
 * target, the episode load state and error kind, the inContinue and vpnActive flags, and a Clock.
 * countPlayedEpisodes is the only derived value; the rest is equality, hashing and text form over
 * all twenty fields.
 */
package unnamed;

import java.time.Clock;
import java.util.Iterator;
import java.util.List;

public final class SeriesPageContent {
    public final Clock clock;
    public final List seasons;
    public final long sourceId;
    public final String key;
    public final String versionKey;
    public final String countryCode;
    public final String label;
    public final String title;
    public final Integer year;
    public final Integer ratingX10;
    public final String plot;
    public final String ageRating;
    public final String director;
    public final String cast;
    public final AddressRequest backdropRef;
    public final SeriesPrimaryTarget primary;
    public final LoadState4 episodesState;
    public final boolean inContinue;
    public final UnavailableReason episodesErrorKind;
    public final boolean vpnActive;

    public SeriesPageContent(long sourceId, String key, String versionKey, String countryCode, String label, String title, Integer year, Integer ratingX10, String plot, String ageRating, String director, String cast, AddressRequest backdropRef, List seasons, SeriesPrimaryTarget primary, LoadState4 episodesState, boolean inContinue, Clock clock, UnavailableReason episodesErrorKind, boolean vpnActive) {
        // key, versionKey, countryCode, episodesState and clock are null-checked up front; every
        // other reference is stored without a check.
        key.getClass();
        versionKey.getClass();
        countryCode.getClass();
        episodesState.getClass();
        clock.getClass();
        this.sourceId = sourceId;
        this.key = key;
        this.versionKey = versionKey;
        this.countryCode = countryCode;
        this.label = label;
        this.title = title;
        this.year = year;
        this.ratingX10 = ratingX10;
        this.plot = plot;
        this.ageRating = ageRating;
        this.director = director;
        this.cast = cast;
        this.backdropRef = backdropRef;
        this.seasons = seasons;
        this.primary = primary;
        this.episodesState = episodesState;
        this.inContinue = inContinue;
        this.clock = clock;
        this.episodesErrorKind = episodesErrorKind;
        this.vpnActive = vpnActive;
    }

    /**
     * Counts seasons whose playedCount is positive, not individual episodes, so played counts 3, 0
     * and 1 give 2. An empty list returns 0 without iterating.
     */
    public final int countPlayedEpisodes() {
        List list = this.seasons;
        if (list.isEmpty()) {
            return 0;
        }
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (((GroupInfo) it.next()).playedCount > 0) {
                i++;
                // Catches the counter wrapping past Integer.MAX_VALUE; throwCountOverflow is
                // expected to throw, and throw null ends the branch in case it returns.
                if (i < 0) {
                    ComposeUtilKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SeriesPageContent)) {
                return false;
            }
            SeriesPageContent that = (SeriesPageContent) other;
            // episodesState and episodesErrorKind are compared by identity, while clock and the
            // other references use ObjectsUtil.equal or equals.
            if (this.sourceId == that.sourceId && ObjectsUtil.equal(this.key, that.key) && ObjectsUtil.equal(this.versionKey, that.versionKey)
                    && ObjectsUtil.equal(this.countryCode, that.countryCode) && this.label.equals(that.label) && this.title.equals(that.title)
                    && ObjectsUtil.equal(this.year, that.year) && ObjectsUtil.equal(this.ratingX10, that.ratingX10) && ObjectsUtil.equal(this.plot, that.plot)
                    && ObjectsUtil.equal(this.ageRating, that.ageRating) && ObjectsUtil.equal(this.director, that.director)
                    && ObjectsUtil.equal(this.cast, that.cast) && ObjectsUtil.equal(this.backdropRef, that.backdropRef)
                    && this.seasons.equals(that.seasons) && ObjectsUtil.equal(this.primary, that.primary)
                    && this.episodesState == that.episodesState && this.inContinue == that.inContinue
                    && ObjectsUtil.equal(this.clock, that.clock) && this.episodesErrorKind == that.episodesErrorKind
                    && this.vpnActive == that.vpnActive) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A hash chain with multiplier 31 in declaration order. The first fields go through
        // HashUtils.combineString, nullable fields add 0 when null, seasons goes through
        // combineList and the two booleans go through combineBoolean. Keep it in step with equals
        // when fields change.
        int hash = HashUtils.combineString(HashUtils.combineString(HashUtils.combineString(HashUtils.combineString(HashUtils.combineString(Long.hashCode(this.sourceId) * 31, 31, this.key), 31, this.versionKey), 31, this.countryCode), 31, this.label), 31, this.title);
        Integer year = this.year;
        int i1 = (hash + (year == null ? 0 : year.hashCode())) * 31;
        Integer ratingX10 = this.ratingX10;
        int i2 = (i1 + (ratingX10 == null ? 0 : ratingX10.hashCode())) * 31;
        String plot = this.plot;
        int i4 = (i2 + (plot == null ? 0 : plot.hashCode())) * 31;
        String ageRating = this.ageRating;
        int i5 = (i4 + (ageRating == null ? 0 : ageRating.hashCode())) * 31;
        String director = this.director;
        int i6 = (i5 + (director == null ? 0 : director.hashCode())) * 31;
        String cast = this.cast;
        int i7 = (i6 + (cast == null ? 0 : cast.hashCode())) * 31;
        AddressRequest backdropRef = this.backdropRef;
        int withSeasons = HashCombiner.combineList((i7 + (backdropRef == null ? 0 : backdropRef.hashCode())) * 31, 31, this.seasons);
        SeriesPrimaryTarget primary = this.primary;
        int i8 = (withSeasons + (primary == null ? 0 : primary.hashCode())) * 31;
        int withContinue = HashCombiner.combineBoolean((this.episodesState.hashCode() + i8) * 31, 31, this.inContinue);
        int i9 = (this.clock.hashCode() + withContinue) * 31;
        UnavailableReason episodesErrorKind = this.episodesErrorKind;
        return HashCombiner.combineBoolean((i9 + (episodesErrorKind != null ? episodesErrorKind.hashCode() : 0)) * 31, 31, this.vpnActive);
    }

    @Override
    public final String toString() {
        // The trailing primaryLabelOverride=null is fixed text, not a field of this class.
        return "SeriesPageContent(sourceId=" + this.sourceId + ", key=" + this.key + ", versionKey=" + this.versionKey + ", countryCode=" + this.countryCode + ", label=" + this.label + ", title=" + this.title + ", year=" + this.year + ", ratingX10=" + this.ratingX10 + ", plot=" + this.plot + ", ageRating=" + this.ageRating + ", director=" + this.director + ", cast=" + this.cast + ", backdropRef=" + this.backdropRef + ", seasons=" + this.seasons + ", primary=" + this.primary + ", episodesState=" + this.episodesState + ", inContinue=" + this.inContinue + ", clock=" + this.clock + ", episodesErrorKind=" + this.episodesErrorKind + ", vpnActive=" + this.vpnActive + ", primaryLabelOverride=null)";
    }
}
