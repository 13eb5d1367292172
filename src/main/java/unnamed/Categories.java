package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The channel-group and category-name checks: whether a group reads as adult, events or other,
 * the category a moved channel's new group gets, and the alias terms a category or country code
 * expands to.
 */
public final class Categories {
    private Categories() {
    }

    /**
     * A matching logo hint decides the result before the name is checked.
     */
    public static final boolean isAdultGroup(String name, String logoHint) {
        if (Intrinsics2.areEqual(logoHint, "adult")) return true;
        if (ContentLabeler.isAdult(name)) return true;
        return false;
    }

    public static final boolean isEventsGroup(String name, String logoHint) {
        if (Intrinsics2.areEqual(logoHint, "events")) return true;
        if (ContentLabeler.isEvents(name)) return true;
        return false;
    }

    public static final boolean isOtherGroup(String name, String logoHint) {
        if (Intrinsics2.areEqual(logoHint, "other")) return true;
        String trimmed = TextOps.trim(name).toString();
        Locale locale = Locale.ROOT;
        // Lowercasing uses the root locale, so the "other" match does not depend on the device
        // language.
        String lower = trimmed.toLowerCase(locale);
        if (!lower.equals("other")) return false;
        return true;
    }

    /** {@link #isAdultGroup(String, String)} without a logo hint. */
    public static boolean isAdultGroup(String name) {
        return isAdultGroup(name, null);
    }

    /** Events groups are kept out of group mappings, as adult groups are. */
    public static boolean isExcludedGroup(String name) {
        return isEventsGroup(name, null);
    }

    /**
     * Returns the name plus every alias key whose list contains it, with duplicates removed.
     */
    public static final List relatedCategories(String categoryName) {
        List primary = ComposeUtilKt.listOfSingle(categoryName);
        LinkedHashMap aliases = CategoryAliases.aliases;
        LinkedHashMap matching = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) aliases.entrySet()) {
            if (((List) entry.getValue()).contains(categoryName)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        return CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plusAll(primary, (Iterable) matching.keySet())));
    }

    /**
     * Only the exact lowercase "other" gets the extra "collections" term.
     */
    public static final List categoryQueryTerms(String categoryName) {
        if (categoryName.equals("other")) {
            return ComposeUtilKt.listOfVarargs(new String[]{"other", "collections"});
        }
        return ComposeUtilKt.listOfSingle(categoryName);
    }

    /**
     * Returns the alias list for the name, always including the name itself. An unknown name gives
     * just the name.
     */
    public static final List<String> expandedTerms(String categoryName) {
        List domain = (List) CategoryAliases.aliases.get(categoryName);
        if (domain == null) {
            domain = ComposeUtilKt.listOfSingle(categoryName);
        }
        if (domain.contains(categoryName)) {
            return domain;
        }
        return CollectionUtils.plusElement(domain, categoryName);
    }

    /**
     * The category key a group gets when a channel moves into it as a new category: adult, events
     * or other when the group reads so; the current category's key when the group is the current
     * one; else the built-in category its words name in the tag catalog; else the current key.
     */
    public static String resolveCategory(String group, String currentName, String currentCanonical) {
        if (isAdultGroup(group, null)) {
            return "adult";
        }
        if (isEventsGroup(group, null)) {
            return "events";
        }
        if (isOtherGroup(group, null)) {
            return "other";
        }
        if (currentName != null && TextOps.trim(currentName).toString().equalsIgnoreCase(TextOps.trim(group).toString())) {
            return currentCanonical;
        }
        AgeRating rating = ContentLabeler.ratingOf(group);
        if (rating != null) {
            return rating.name().toLowerCase(Locale.ROOT);
        }
        return currentCanonical;
    }
}
