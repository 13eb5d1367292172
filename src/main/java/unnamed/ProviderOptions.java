package unnamed;

import java.util.Map;

/**
 * How one provider's catalogue titles are read during a VOD import: which title decorations to
 * split off (numbering, a leading tag list, a trailing country code) and the provider's title
 * votes. A category may carry its own options; {@link #forCategory} falls back to these.
 */
public final class ProviderOptions {
    /** The provider's title votes (FilmSyncSession reads them as selection). */
    public final TitleVoteData selection;
    public final boolean stripNumbering;
    public final boolean splitTagPrefix;
    public final boolean splitCountrySuffix;
    /** Options of single categories, by provider category id. */
    public final Map<String, ProviderOptions> categories;

    public ProviderOptions(TitleVoteData selection, boolean stripNumbering, boolean splitTagPrefix,
            boolean splitCountrySuffix, Map<String, ProviderOptions> categories) {
        this.selection = selection;
        this.stripNumbering = stripNumbering;
        this.splitTagPrefix = splitTagPrefix;
        this.splitCountrySuffix = splitCountrySuffix;
        this.categories = categories;
    }

    /** The options of category [categoryId]; a null or unknown id gives these options. */
    public final ProviderOptions forCategory(String categoryId) {
        ProviderOptions own = categoryId != null ? this.categories.get(categoryId) : null;
        return own != null ? own : this;
    }
}
