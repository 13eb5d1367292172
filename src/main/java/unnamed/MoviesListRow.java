/*
 * Value holder for a film list row: the list reference, an item count and the loader that pages
 * its films.
 */
package unnamed;

public final class MoviesListRow {
    public final GroupRef list;
    public final int count;
    public final PageLoader4 films;

    public MoviesListRow(GroupRef filmList, int i, PageLoader4 pageLoader4) {
        this.list = filmList;
        this.count = i;
        this.films = pageLoader4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoviesListRow)) {
            return false;
        }
        MoviesListRow moviesListRow = (MoviesListRow) obj;
        if (!this.list.equals(moviesListRow.list)) {
            return false;
        }
        if (this.count != moviesListRow.count) {
            return false;
        }
        // films is compared by reference, while list uses equals and count is compared by value;
        // hashCode still agrees because identical loaders share a hash.
        if (this.films != moviesListRow.films) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes count with the list's hash times 31, then adds the films hash.
        return this.films.hashCode() + HashUtils.combine(this.count, this.list.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "MoviesListRow(list=" + this.list + ", count=" + this.count + ", films=" + this.films + ")";
    }
}
