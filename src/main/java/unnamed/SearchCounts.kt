package unnamed

/** The channel search counts: every match, and the matches in the current country. */
data class SearchCounts(
    val total: Int,
    val inCurrent: Int,
)
