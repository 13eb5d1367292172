package unnamed

/**
 * What the search screen shows: the typed query, the last results grid (null before the first
 * search), the id of the update that built it and whether newer content is still loading.
 */
data class SearchState(
    @JvmField val query: String,
    @JvmField val grid: SearchGrid?,
    @JvmField val requestId: Int,
    @JvmField val isLoading: Boolean,
)
