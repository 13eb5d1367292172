/*
 * Holds one film card's catalogue and playback fields and builds a PosterRef from its id, title,
 * poster and year. Equality and hashing cover all twelve fields, and toString prints them in
 * declaration order. The constructor assigns every field first and then runs its string check.
 */
package unnamed;

/**
 * A film card as the films screen shows it; id is the film row's numeric id and poster its poster
 * URL (null when the catalogue has none).
 */
public final class MoviesFilm {
    public final long sourceId;
    public final String key;
    public final String versionKey;
    public final String countryCode;
    public final String title;
    /**
     * The boxed fields from year to durationMs may be null; equals compares them with areEqual,
     * and hashCode counts a null as 0.
     */
    public final Integer year;
    public final Float progress;
    public final Long positionMs;
    public final Long remainingMs;
    public final Long durationMs;
    public final long id;
    public final String poster;

    public MoviesFilm(
            long sourceId,
            String key,
            String versionKey,
            String countryCode,
            String title,
            Integer year,
            Float progress,
            Long positionMs,
            Long remainingMs,
            Long durationMs,
            long id,
            String poster
    ) {
        this.sourceId = sourceId;
        this.key = key;
        this.versionKey = versionKey;
        this.countryCode = countryCode;
        this.title = title;
        this.year = year;
        this.progress = progress;
        this.positionMs = positionMs;
        this.remainingMs = remainingMs;
        this.durationMs = durationMs;
        this.id = id;
        this.poster = poster;
        
        // Runs after every field is assigned and gets only key, versionKey and countryCode; title
        // and poster are not passed to it.
        HashUtils.requireNonNullStrings(this.key, this.versionKey, this.countryCode);
    }

    // Getters
    public String getKey() { return key; }
    public long getSourceId() { return sourceId; }

    /** The card's poster as the poster loader takes it, made anew on each call. */
    public PosterRef getPosterRef() {
        // Passes year as the boxed Integer, so a film with no year gives the PosterRef a null
        // year.
        return new PosterRef(id, PosterType.FILM, title, poster, year);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoviesFilm)) return false;
        MoviesFilm that = (MoviesFilm) other;
        return sourceId == that.sourceId &&
                ObjectsUtil.areEqual(this.key, that.key) &&
                ObjectsUtil.areEqual(this.versionKey, that.versionKey) &&
                ObjectsUtil.areEqual(this.countryCode, that.countryCode) &&
                this.title.equals(that.title) &&
                ObjectsUtil.areEqual(this.year, that.year) &&
                ObjectsUtil.areEqual(this.progress, that.progress) &&
                ObjectsUtil.areEqual(this.positionMs, that.positionMs) &&
                ObjectsUtil.areEqual(this.remainingMs, that.remainingMs) &&
                ObjectsUtil.areEqual(this.durationMs, that.durationMs) &&
                this.id == that.id &&
                ObjectsUtil.areEqual(this.poster, that.poster);
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode(sourceId) * 31 and folds in key, versionKey, countryCode and
        // title in that order.
        int stringsHash = HashUtils.combineStringHash(HashUtils.combineStringHash(HashUtils.combineStringHash(HashUtils.combineStringHash(Long.hashCode(sourceId) * 31, 31, key), 31, versionKey), 31, countryCode), 31, title);
        // Each nullable field adds its hash, or 0 when null, before the running value is
        // multiplied by 31; e.g. a null year gives just stringsHash * 31.
        int result = (stringsHash + (year == null ? 0 : year.hashCode())) * 31;
        result = (result + (progress == null ? 0 : progress.hashCode())) * 31;
        result = (result + (positionMs == null ? 0 : positionMs.hashCode())) * 31;
        result = (result + (remainingMs == null ? 0 : remainingMs.hashCode())) * 31;
        // id is added after the multiply, then the result is multiplied once more before poster's
        // hash, or 0, is added.
        result = (result + (durationMs == null ? 0 : durationMs.hashCode())) * 31 + Long.hashCode(id);
        return result * 31 + (poster == null ? 0 : poster.hashCode());
    }

    @Override
    public String toString() {
        // The helper starts the builder from sourceId, the class prefix and key; the remaining
        // fields are appended in field order.
        StringBuilder sb = EntityBuilders.startBuilder(sourceId, "MoviesFilm(sourceId=", ", key=", key);
        StringHelpers.appendAll(sb, ", versionKey=", versionKey, ", countryCode=", countryCode);
        sb.append(", title=");
        sb.append(title);
        sb.append(", year=");
        sb.append(year);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(", positionMs=");
        sb.append(positionMs);
        sb.append(", remainingMs=");
        sb.append(remainingMs);
        sb.append(", durationMs=");
        sb.append(durationMs);
        sb.append(", id=");
        sb.append(id);
        sb.append(", poster=");
        sb.append(poster);
        sb.append(')');
        return sb.toString();
    }
}
