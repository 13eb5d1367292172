/*
 * Key wrapping a non-null Genre. getKey yields "genre:" followed by genre.name(), and equality and
 * hashing depend only on the genre.
 */
package unnamed;

public final class GenreKey implements KeyProvider {

    public final Genre genre;

    public GenreKey(Genre genre) {
        // getClass() throws NullPointerException for a null genre before it is stored.
        genre.getClass();
        this.genre = genre;
    }

    public final Genre getGenre() {
        return this.genre;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GenreKey)) {
            return false;
        } else {
            GenreKey otherKey = (GenreKey) other;
            // Genres are compared by identity, which stays consistent with hashCode using the
            // genre's own hash.
            return this.genre == otherKey.genre;
        }
    }

    @Override
    public final String getKey() {
        return HashUtils.concat("genre:", this.genre.name());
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
