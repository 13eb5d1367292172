package unnamed

/**
 * What a search's country order is built from (SearchViewModel.updateResults' request): the countries of the active
 * source ([filters]), the stored country pick ([sort]), the recent picks ([range]) and the countries' weights
 * ([flags]). With the locale it keys the cached order ([SearchCacheKey]).
 */
data class SearchScope(
    @JvmField val filters: List<ResultItem>,
    @JvmField val sort: String?,
    @JvmField val range: Any?,
    @JvmField val flags: Map<String, Double>,
)

/** The key of the country order SearchViewModel keeps: its [SearchScope]'s parts and the locale's language tag. */
data class SearchCacheKey(
    val filters: List<ResultItem>,
    val sort: String?,
    val range: Any?,
    val flags: Map<String, Double>,
    val locale: String,
)
