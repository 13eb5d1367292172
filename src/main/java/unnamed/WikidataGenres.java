package unnamed;

/**
 * The bundled Wikidata genre index as {@link WikidataGenreLoader} reads it: the two-letter country
 * codes, then two tables in columns, each keyed by strictly increasing TMDB ids with three byte
 * columns beside them, and how the load went.
 */
public final class WikidataGenres {
    public static final WikidataGenreLoader LOADER = new WikidataGenreLoader();

    public final String[] countryCodes;
    public final int[] primaryIds;
    public final byte[] primaryColumn1;
    public final byte[] primaryColumn2;
    public final byte[] primaryColumn3;
    public final int[] secondaryIds;
    public final byte[] secondaryColumn1;
    public final byte[] secondaryColumn2;
    public final byte[] secondaryColumn3;
    public final IndexStatus status;

    public WikidataGenres(String[] countryCodes, int[] primaryIds, byte[] primaryColumn1, byte[] primaryColumn2,
            byte[] primaryColumn3, int[] secondaryIds, byte[] secondaryColumn1, byte[] secondaryColumn2,
            byte[] secondaryColumn3, IndexStatus status) {
        this.countryCodes = countryCodes;
        this.primaryIds = primaryIds;
        this.primaryColumn1 = primaryColumn1;
        this.primaryColumn2 = primaryColumn2;
        this.primaryColumn3 = primaryColumn3;
        this.secondaryIds = secondaryIds;
        this.secondaryColumn1 = secondaryColumn1;
        this.secondaryColumn2 = secondaryColumn2;
        this.secondaryColumn3 = secondaryColumn3;
        this.status = status;
    }

    /** The entry of a film's (or, with {@code series}, a series') TMDB id, or -1 when it is not listed. */
    public int indexOf(boolean series, long tmdbId) {
        if (tmdbId <= 0L || tmdbId > Integer.MAX_VALUE) {
            return -1;
        }
        int at = java.util.Arrays.binarySearch(series ? secondaryIds : primaryIds, (int) tmdbId);
        return at < 0 ? -1 : at;
    }

    /** The entry's genre: its first column holds the genre's id, 0 for none. */
    public Genre genreAt(boolean series, int entry) {
        return Genre.ofId((series ? secondaryColumn1 : primaryColumn1)[entry] & 0xff);
    }

    /** The entry's country of origin: its second column holds its one-based place in {@link #countryCodes}, 0 for none. */
    public String originAt(boolean series, int entry) {
        int country = (series ? secondaryColumn2 : primaryColumn2)[entry] & 0xff;
        return country > 0 && country <= countryCodes.length ? countryCodes[country - 1] : null;
    }
}
