package unnamed;

/** A film genre row; its key is the genre's tab key, "genre:" and the genre's name. */
public final class GenreTag implements CategoryTag {
    public final Genre genre;

    public GenreTag(Genre genre) {
        genre.getClass();
        this.genre = genre;
    }

    @Override
    public final String getKey() {
        return "genre:" + this.genre.name();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GenreTag && this.genre == ((GenreTag) obj).genre);
    }

    @Override
    public final int hashCode() {
        return this.genre.hashCode();
    }

    @Override
    public final String toString() {
        return "Genre(genre=" + this.genre + ")";
    }
}
