package unnamed

/**
 * A film category's figures, worked out before its page is built: how many cards it holds and
 * whether its list is ordered by rating (unrated last, best rated, then newest first) rather than
 * by provider order alone.
 */
class CategoryStats(val filmCount: Int, private val ratingOrder: Boolean) {

    fun sortByRating(): Boolean = ratingOrder
}
