/*
 * Value wrapper that exposes a FilmDetails as a Film. equals and hashCode delegate to the wrapped
 * details, so two holders are equal exactly when their details are. film is not null-checked, and
 * both methods dereference it.
 */
package unnamed;

public final class FilmHolder implements Film {
    public final FilmDetails film;

    public FilmHolder(FilmDetails film) {
        this.film = film;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FilmHolder) {
                FilmHolder other = (FilmHolder) obj;
                if (film.equals(other.film)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return film.hashCode();
    }

    @Override
    public final String toString() {
        return "Film(film=" + film + ")";
    }
}
