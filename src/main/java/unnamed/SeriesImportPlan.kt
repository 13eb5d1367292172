package unnamed

/**
 * What one source's series import (or, with [kind] FILM, the film session [FilmSyncSession]) goes by, read
 * from the panel's [entries] of the kind (its categories)
 * before the first entry: the category rows to store, each category's [CategoryRule] by
 * (kind, category id), the rule of an entry without a known category, and how titles are resolved
 * and normalised. [overrides] (the countries stored per category) and [mappings] (the stored country of
 * each provider category) are the store's state at the start.
 */
class SeriesImportPlan @JvmOverloads constructor(
    @JvmField val sourceId: Long,
    entries: List<*>,
    /** The name the import's summary gives. */
    @JvmField val title: String?,
    rules: ImportRules,
    @JvmField val overrides: Map<*, *>,
    @JvmField val profile: TitleVoteData?,
    @JvmField val mappings: Map<*, *>,
    @JvmField val label: String?,
    kind: MediaKind = MediaKind.SERIES,
) {
    @JvmField val categories = ArrayList<VodProviderRow>()
    @JvmField val categoryRules = LinkedHashMap<Pair3<MediaKind, String>, CategoryRule>()
    @JvmField val defaultRule: CategoryRule = rules.ruleFor(null)
    @JvmField val titleResolver = TitleResolver()
    @JvmField val normaliser = TitleNormaliser()
    /** The ids of the categories the panel listed. */
    @JvmField val tokens = HashSet<String>()

    init {
        for (item in entries) {
            val category = item as CategoryItem
            // A category listed twice keeps its first row.
            if (!tokens.add(category.id)) continue
            val rule = rules.ruleFor(category.name)
            categoryRules[Pair3(kind, category.id)] = rule
            categories.add(VodProviderRow(sourceId, kind.key, category.id, category.name,
                ImportRules.countryOf(category.name), null, rule.hidden, false, category.position, null, null))
        }
    }
}
