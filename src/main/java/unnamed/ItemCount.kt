package unnamed

/**
 * A film row's card counts as the browse snapshot works them out: how many cards it holds
 * ([total]) and how many of them have a rating ([watched], never above [total]). Counts of tab
 * keys that land in the same row are summed. A row with rated cards is ordered by rating (unrated
 * last, best rated, then newest first) rather than by provider order alone.
 */
data class ItemCount(val total: Int = 0, val watched: Int = 0) {

    operator fun plus(other: ItemCount): ItemCount = ItemCount(total + other.total, watched + other.watched)

    fun sortByRating(): Boolean = watched > 0
}
