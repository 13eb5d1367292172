/*
 * A TabKey identified by a genre and its own WeakLevel. getLabel returns "genre:" followed by the
 * genre constant's name, and equals compares both fields with ==.
 */
package unnamed;

public final class Fill implements TabKey {
    public final Genre genre;
    public final WeakLevel ownWeak;

    public Fill(Genre genre, WeakLevel ownWeak) {
        this.genre = genre;
        this.ownWeak = ownWeak;
    }

    @Override // TabKey
    public WeakLevel getOwnWeak() {
        return this.ownWeak;
    }

    @Override // TabKey
    public String getLabel() {
        return HashUtils.concat("genre:", this.genre.name());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fill)) return false;
        Fill other = (Fill) o;
        return this.genre == other.genre && this.ownWeak == other.ownWeak;
    }

    @Override
    public int hashCode() {
        // The hash is genre's hash times 31 plus ownWeak's hash. Both fields must be non-null or
        // this throws.
        return this.ownWeak.hashCode() + (this.genre.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Fill(genre=" + this.genre + ", ownWeak=" + this.ownWeak + ")";
    }
}
