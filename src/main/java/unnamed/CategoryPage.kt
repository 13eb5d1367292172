package unnamed

/**
 * One film row of a browse snapshot, as the repository builds it: the row's tab, the source
 * key it was read for, how many cards it holds and the paged source they are read from; a group
 * row also carries its groups, and [label] replaces the tab's own name where the row has one.
 * The browse model turns it into a [MoviesRow].
 */
data class CategoryPage(
    val category: CategoryTag,
    val sourceKey: String,
    val count: Int,
    val pagingSource: PagedSearchSource,
    val items: List<Any?> = emptyList(),
    val label: String? = null,
)
