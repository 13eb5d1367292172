package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a channel group's name against the import's tag catalog: whether its words name the adult
 * or events category, and which built-in category its words name.
 */
public final class ContentLabeler {
    private ContentLabeler() {
    }

    /** True when the name, or one of its words, is an adult tag of the catalog. */
    public static boolean isAdult(String name) {
        return ratingOf(name) == AgeRating.ADULT;
    }

    /** True when the name, or one of its words, is the events category's label. */
    public static boolean isEvents(String name) {
        String label = AgeRating.EVENTS.label.toLowerCase(Locale.ROOT);
        String text = TextOps.trim(name).toString().toLowerCase(Locale.ROOT);
        return text.equals(label) || words(text).contains(label);
    }

    /**
     * The category of the first catalog tag that is the whole name or one of its words; adult tags
     * are looked for first. Null when no tag matches.
     */
    public static AgeRating ratingOf(String name) {
        String text = TextOps.trim(name).toString().toLowerCase(Locale.ROOT);
        List<String> words = words(text);
        for (Object tag : CategoryFilters.ADULT_NAMES) {
            if (text.equals(tag) || words.contains(tag)) {
                return AgeRating.ADULT;
            }
        }
        for (Pair3 tag : ChannelTagCatalog.allTags) {
            if (text.equals(tag.first) || words.contains(tag.first)) {
                return AgeRating.parse((String) tag.second);
            }
        }
        return null;
    }

    // Words are runs of letters, digits and '+', as the import splits names.
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= text.length(); i++) {
            boolean wordChar = i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '+');
            if (wordChar && start < 0) {
                start = i;
            } else if (!wordChar && start >= 0) {
                words.add(text.substring(start, i));
                start = -1;
            }
        }
        return words;
    }
}
