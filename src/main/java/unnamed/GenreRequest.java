/*
 * Carries a film's parsed answer from the VOD info call. The genre fill reads only its genre text,
 * release date and TMDB flag.
 */
package unnamed;

/** A film's details from the Xtream VOD info call; every field is null when the panel gives none. */
public final class GenreRequest {
    public final String plot;
    public final String cast;
    public final String director;
    /**
     * The fill trims it, then splits it and maps it to a genre; a blank value counts as no genre
     * text.
     */
    public final String genre;
    public final Integer runtime;
    /**
     * Only its first four characters become the year, so "2014-05-02" gives 2014; a non-numeric
     * prefix gives no year.
     */
    public final String releaseDate;
    public final String ageRating;
    public final Integer rating;
    public final String backdropUrl;
    public final String posterUrl;
    public final String fileExtension;
    public final String country;
    public final boolean hasTmdbId;

    public GenreRequest(String plot, String cast, String director, String genre, Integer runtime, String releaseDate, String ageRating, Integer rating, String backdropUrl, String posterUrl, String fileExtension, String country, boolean hasTmdbId) {
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.runtime = runtime;
        this.releaseDate = releaseDate;
        this.ageRating = ageRating;
        this.rating = rating;
        this.backdropUrl = backdropUrl;
        this.posterUrl = posterUrl;
        this.fileExtension = fileExtension;
        this.country = country;
        this.hasTmdbId = hasTmdbId;
    }
}
