/*
 * A category entry for one Genre: its label is the genre's name prefixed with "genre:", and
 * equality and hashing follow the wrapped genre.
 */
package unnamed;

public final class GenreItem
implements CategoryKind2 {
    public final Genre genre;

    public GenreItem(Genre genre2) {
        this.genre = genre2;
    }

    @Override
    public final String label() {
        return HashUtils.concat("genre:", this.genre.name());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GenreItem)) {
            return false;
        }
        // Genres are compared by reference, so two GenreItems wrapping the same constant are
        // equal.
        return this.genre == ((GenreItem) object).genre;
    }

    @Override
    public int hashCode() {
        return this.genre.hashCode();
    }

    @Override
    public String toString() {
        return "Genre(genre=" + this.genre + ")";
    }
}
