package unnamed;

import java.util.Set;

/**
 * Picks the tab selection for a genre tag.
 */
public abstract class GenreTagFactory {

    public static final Set restrictedTags = ArrayUtil.setOf(new String[]{"adult", "classic", "religion"});

    /**
     * Restricted ids and SPORT_LIST categories keep their own id and type. Films that
     * {@link ClassicFilms} matches by country, year and origin go to classic before any genre check.
     */
    public static TabSelectionResult createItem(String id, WeakLevel type, MediaKind mediaType, String countryCode, Integer year, String origin, Genre genre) {
        id.getClass();
        type.getClass();
        mediaType.getClass();
        countryCode.getClass();
        TabSelectionResult result = new TabSelectionResult(id, type);
        if (!GenreTagFactory.restrictedTags.contains(id) && type != WeakLevel.SPORT_LIST) {
            if (mediaType == MediaKind.FILM) {
                if (ClassicFilms.matches(countryCode, year, origin)) {
                    return new TabSelectionResult("classic", WeakLevel.STRONG);
                }
            }

            boolean genreAllowed;
            // "other" and "collections" always allow a genre; other ids need a provider: prefix or
            // a positive type rank.
            if (!id.equals("other") && !id.equals("collections")) {
                genreAllowed = StringExtensions.startsWith(id, "provider:", false) || type.code > 0;
            } else {
                genreAllowed = true;
            }

            // genre must apply to mediaType; the result id is genre: followed by its name.
            if (genre != null && genre.supports(mediaType) && genreAllowed) {
                return new TabSelectionResult("genre:" + genre.name(), WeakLevel.STRONG);
            }
        }

        return result;
    }
}
