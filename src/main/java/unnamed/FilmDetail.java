/*
 * Holds one film's fetched details as immutable public fields, keyed by source id and key, with
 * two timestamps. Two instances are equal only when every field matches, and hashCode covers the
 * same fields.
 */
package unnamed;

import java.util.Objects;

/** A row of {@code film_detail}: a film's fetched details, with when they were fetched and last used. */
public final class FilmDetail {
    public final long sourceId;
    public final String key;
    public final String plot;
    public final String genre;
    public final String age;
    public final String director;
    public final String cast;
    /**
     * Nullable, unlike the primitive id and timestamps, so a row can lack a duration.
     */
    public final Integer durationS;
    public final AddressRequest backdropUrl;
    public final long fetchedAt;
    public final long usedAt;

    public FilmDetail(long sourceId, String key, String plot, String genre, String age, String director, String cast,
            Integer durationS, AddressRequest backdropUrl, long fetchedAt, long usedAt) {
        this.sourceId = sourceId;
        this.key = key;
        this.plot = plot;
        this.genre = genre;
        this.age = age;
        this.director = director;
        this.cast = cast;
        this.durationS = durationS;
        this.backdropUrl = backdropUrl;
        this.fetchedAt = fetchedAt;
        this.usedAt = usedAt;
    }

    @Override
    public boolean equals(Object other) {
        // Also rejects null, since instanceof is false for null.
        if (!(other instanceof FilmDetail)) {
            return false;
        }
        FilmDetail that = (FilmDetail) other;
        // key is compared with key.equals, so this instance's key must be non-null. Every other
        // reference field goes through Objects.equals, which accepts null on either side.
        return sourceId == that.sourceId && key.equals(that.key) && Objects.equals(plot, that.plot)
                && Objects.equals(genre, that.genre) && Objects.equals(age, that.age)
                && Objects.equals(director, that.director) && Objects.equals(cast, that.cast)
                && Objects.equals(durationS, that.durationS) && Objects.equals(backdropUrl, that.backdropUrl)
                && fetchedAt == that.fetchedAt && usedAt == that.usedAt;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in the same order, so equal details always
        // hash alike.
        return Objects.hash(sourceId, key, plot, genre, age, director, cast, durationS, backdropUrl, fetchedAt, usedAt);
    }
}
