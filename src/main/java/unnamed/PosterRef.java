package unnamed;

/**
 * A film's or series' poster as the screens hand it to the poster loader: the item's id and type,
 * its title and year, and the poster URL (null when the catalogue has none).
 */
public final class PosterRef {
    public final long id;
    public final PosterType type;
    public final String title;
    public final String posterUrl;
    public final Integer year;

    public PosterRef(long id, PosterType type, String title, String posterUrl, Integer year) {
        type.getClass();
        this.id = id;
        this.type = type;
        this.title = title;
        this.posterUrl = posterUrl;
        this.year = year;
    }
}
