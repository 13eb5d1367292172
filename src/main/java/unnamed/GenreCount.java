package unnamed;

/** How many non-adult titles of a source have each genre source ({@code genre_from}). */
public final class GenreCount {
    public final int genreFrom;
    public final int count;

    public GenreCount(int genreFrom, int count) {
        this.genreFrom = genreFrom;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GenreCount && genreFrom == ((GenreCount) other).genreFrom
                && count == ((GenreCount) other).count;
    }

    @Override
    public int hashCode() {
        return 31 * genreFrom + count;
    }
}
