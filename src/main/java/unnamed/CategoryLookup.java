package unnamed;

import java.util.Map;

/**
 * CATEGORIES maps genre names that are not Genre entries onto one that is, e.g. WAR to ACTION
 * and MUSIC to DRAMA.
 */
public final class CategoryLookup {
    public static final Map CATEGORIES;
    public static final CategoryLookup INSTANCE = new CategoryLookup();

    static {
        Pair3[] pairArr = new Pair3[7];
        GenreKey action = new GenreKey(Genre.ACTION);
        pairArr[0] = new Pair3("ADVENTURE", action);
        GenreKey action2 = new GenreKey(Genre.ACTION);
        pairArr[1] = new Pair3("WAR", action2);
        GenreKey drama = new GenreKey(Genre.DRAMA);
        pairArr[2] = new Pair3("HISTORY", drama);
        GenreKey thriller = new GenreKey(Genre.THRILLER);
        pairArr[3] = new Pair3("CRIME", thriller);
        GenreKey kidsFamily = new GenreKey(Genre.KIDS_FAMILY);
        pairArr[4] = new Pair3("FAMILY", kidsFamily);
        GenreKey kidsFamily2 = new GenreKey(Genre.KIDS_FAMILY);
        pairArr[5] = new Pair3("KIDS", kidsFamily2);
        GenreKey drama2 = new GenreKey(Genre.DRAMA);
        pairArr[6] = new Pair3("MUSIC", drama2);
        CATEGORIES = ComposeHelpers.mapOf(pairArr);
    }

    /**
     * Exact keys are tried first. "~user:" needs a parseable id, or null is returned. "genre:" is
     * resolved through Genre and then CATEGORIES. "provider:" gives the same result as
     * "other". Any other key gives null.
     */
    public static KeyProvider fromString(String key) {
        key.getClass();
        switch (key) {
            case "adult":
                return AdultKey.INSTANCE;
            case "classic":
                return HomeTab2.INSTANCE;
            case "other":
                return HistoryTab.INSTANCE;
            case "religion":
                return ReligionKey.INSTANCE;
            case "collections":
                return CollectionsKey.INSTANCE;
            default:
                // The "~user:" prefix is checked before "genre:".
                if (StringOps.startsWith(key, "~user:", false)) {
                    Number userId = CategoryKeys.parseUserCategoryId(key);
                    if (userId != null) {
                        return new UserCategoryId(userId.longValue());
                    }
                    return null;
                } else if (StringOps.startsWith(key, "genre:", false)) {
                    String genre = StringUtils.removePrefix("genre:", key);

                    EnumValueList entries = Genre.entries;
                    EntryIterator2 wrapped = StringHelpers.newWrapper(entries, entries);

                    Genre found = null;

                    while (wrapped.hasNext()) {
                        Genre res = (Genre) wrapped.next();
                        if (ObjectsUtil.areEqual(res.name(), genre)) {
                            found = res;
                            break;
                        }
                    }

                    // A matching Genre name takes precedence over a CATEGORIES entry. The map
                    // lookup may still return null.
                    if (found != null) {
                        return new GenreKey(found);
                    }

                    return (KeyProvider) CATEGORIES.get(genre);
                } else if (!StringOps.startsWith(key, "provider:", false)) {
                    return null;
                }
                return HistoryTab.INSTANCE;
        }
    }
}
