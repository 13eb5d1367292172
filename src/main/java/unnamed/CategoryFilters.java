/*
 * Builds fixed category lists once, at class load, from ChannelTagCatalog: the names of the tags
 * grouped as SERIES or ADULT, and a set of the catalog's adult keywords. mapCategoryNames turns
 * pairs of a name and rating text into pairs of the name and an AgeRating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class CategoryFilters {
    public static final ArrayList SERIES_NAMES;
    /**
     * Holds ChannelTagCatalog.adultKeywords as a set, so duplicate keywords collapse into one
     * entry.
     */
    public static final Set ALL_CATEGORIES;
    public static final ArrayList ADULT_NAMES;
    /** Words the keyword matcher skips besides the general ones; no file shows the lists, so they are empty. */
    public static final List extraTokens = java.util.Collections.emptyList();
    public static final List baseTokens = java.util.Collections.emptyList();

    static {
        Iterable seriesSource = ChannelTagCatalog.allTags;
        ArrayList seriesTags = new ArrayList<>();
        for (Object tag : seriesSource) {
            // Each tag is a Pair3 of name and group; only tags whose group equals SERIES are kept,
            // in catalog order.
            if (ObjectsUtil.equal(((Pair3) tag).second, "SERIES")) {
                seriesTags.add(tag);
            }
        }
        ArrayList seriesNames = new ArrayList<>(ComposeUtilKt.sizeOrDefault(seriesTags, 10));
        for (Pair3 tag : (ArrayList<Pair3>) seriesTags) {
            // A tag whose first element is not a String fails here with ClassCastException during
            // class initialisation.
            seriesNames.add((String) tag.first);
        }
        SERIES_NAMES = seriesNames;
        ALL_CATEGORIES = CollectionUtils.toSet(ChannelTagCatalog.adultKeywords);
        Iterable adultSource = ChannelTagCatalog.allTags;
        ArrayList adultTags = new ArrayList<>();
        for (Object tag : adultSource) {
            // Same filter as above but for the ADULT group; a tag in neither group appears in
            // neither list.
            if (ObjectsUtil.equal(((Pair3) tag).second, "ADULT")) {
                adultTags.add(tag);
            }
        }
        ArrayList adultNames = new ArrayList<>(ComposeUtilKt.sizeOrDefault(adultTags, 10));
        for (Pair3 tag : (ArrayList<Pair3>) adultTags) {
            adultNames.add((String) tag.first);
        }
        ADULT_NAMES = adultNames;
    }

    public static final ArrayList mapCategoryNames(List categories) {
        ArrayList result = new ArrayList<>(ComposeUtilKt.sizeOrDefault(categories, 10));
        for (Pair3 category : (List<Pair3>) categories) {
            Object name = category.first;
            // The second element must be a String holding an AgeRating name; the first element is
            // kept as is, and input order is preserved.
            AgeRating rating = AgeRating.valueOf((String) category.second);
            result.add(new Pair3(name, rating));
        }

        return result;
    }
}
