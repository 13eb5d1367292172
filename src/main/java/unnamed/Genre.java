package unnamed;

/**
 * The genres films and series are sorted into, in the order of their labels. A genre's tab key is
 * "g" and its {@link #id}, one-based in this order ("g1" action to "g11" reality); reality is a
 * series genre only, so the film tabs stop at "g10".
 */
public enum Genre {
    ACTION,
    COMEDY,
    DRAMA,
    THRILLER,
    HORROR,
    ROMANCE,
    SCIENCE_FICTION,
    ANIMATION,
    KIDS_FAMILY,
    DOCUMENTARY,
    REALITY;

    public final int id = ordinal() + 1;

    /** The genres in ordinal order. */
    public static final EnumValueList entries = new EnumArrayList(values());

    /** The genre whose {@link #id} is {@code id} (a row's genre column), or null for none. */
    public static Genre ofId(Integer id) {
        Genre[] genres = values();
        return id == null || id < 1 || id > genres.length ? null : genres[id - 1];
    }

    /** Whether items of this kind are sorted into this genre. */
    public boolean supports(MediaKind kind) {
        return this != REALITY || kind == MediaKind.SERIES;
    }
}
