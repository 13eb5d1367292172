/*
 * Holds fifteen fixed keyword strings, most of them in Latin script, in one shared static list.
 */
package unnamed;

import java.util.List;

/// Keywords that mark religious content.
public abstract class ReligiousKeywords {
    public static final List keywords = EffectsAndCollections.listOf(new String[]{"dini", "din", "religious", "religion", "islamic", "islami", "islam", "اسلامية", "christian", "kuran", "quran", "ilahi", "naats", "naat", "nasheed"});
}
