package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The genre phrases {@link GenreMapper} reads (the first commit's table was lost): each genre's own name ("science
 * fiction" is SCIENCE_FICTION) and the names the genre tabs file under another genre ({@link CategoryLookup}: "crime"
 * is THRILLER), as the genre fill reads genre texts. No phrase is known to need a country before it
 * ({@link #alternateGenres}) or to be a family keyword ({@link #familyKeywords}).
 */
public final class GenreCatalog {
    /** (phrase, genre name) pairs. */
    public static final List genres;
    /** (phrase, "any" or "after-country") pairs. */
    public static final List alternateGenres = Collections.emptyList();
    public static final List familyKeywords = Collections.emptyList();

    static {
        ArrayList phrases = new ArrayList();
        for (Genre genre : Genre.values()) {
            phrases.add(new Pair3(genre.name().toLowerCase(Locale.ROOT).replace('_', ' '), genre.name()));
        }
        for (Object entry : CategoryLookup.CATEGORIES.entrySet()) {
            Map.Entry category = (Map.Entry) entry;
            phrases.add(new Pair3(((String) category.getKey()).toLowerCase(Locale.ROOT), ((GenreKey) category.getValue()).genre.name()));
        }
        genres = Collections.unmodifiableList(phrases);
    }

    private GenreCatalog() {
    }
}
