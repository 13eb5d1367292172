package unnamed;

public final class Fill implements FillSource {
    public final Genre genre;
    public final WeakOwner ownWeak;

    public Fill(Genre genre, WeakOwner ownWeak) {
        this.genre = genre;
        this.ownWeak = ownWeak;
    }

    @Override // FillSource
    public WeakOwner getOwnWeak() {
        return this.ownWeak;
    }

    @Override // FillSource
    public String getLabel() {
        // Label is "genre:" followed by the genre's name.
        return HashUtils.concat("genre:", this.genre.name());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fill)) return false;
        Fill other = (Fill) o;
        // Both fields are compared with ==, so ownWeak must be the same instance to count as
        // equal.
        return this.genre == other.genre && this.ownWeak == other.ownWeak;
    }

    @Override
    public int hashCode() {
        return this.ownWeak.hashCode() + (this.genre.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Fill(genre=" + this.genre + ", ownWeak=" + this.ownWeak + ")";
    }
}
