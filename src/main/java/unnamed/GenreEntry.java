package unnamed;

/**
 * A genre phrase's meaning in {@link GenreMapper}'s table: its genre (null for a phrase that names none), whether it
 * is weak (a stronger genre beside it wins), when a country may stand before it, and whether it is one of the family
 * keywords' alternate spellings.
 */
public final class GenreEntry {
    public final Genre genre;
    public final boolean weak;
    public final CountryFilterMode mode;
    public final boolean alternate;

    public GenreEntry(Genre genre, boolean weak, CountryFilterMode mode, boolean alternate) {
        this.genre = genre;
        this.weak = weak;
        this.mode = mode;
        this.alternate = alternate;
    }
}
