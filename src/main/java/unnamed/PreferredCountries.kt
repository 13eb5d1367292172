package unnamed

/**
 * ContentRepository's country picks, by the rules PreferredItems.findBestMatch / mergeByKeys and
 * MiscUtilKt.mergeSortedEntries state (those stay pending: their comparator lambdas are lost).
 * Weights are per country id; a missing weight counts as 0.
 */
object PreferredCountries {

    /**
     * The item whose id is [first], else the one whose id is [second], else the highest-weighted
     * item with a weight above 0, else the first by name; null for no items.
     */
    @JvmStatic
    fun findPreferred(items: List<ResultItem>, first: String?, second: String?, weights: Map<String, Double>): ResultItem? {
        items.firstOrNull { it.id == first }?.let { return it }
        items.firstOrNull { it.id == second }?.let { return it }
        items.filter { (weights[it.id] ?: 0.0) > 0.0 }.maxByOrNull { weights[it.id] ?: 0.0 }?.let { return it }
        return items.minWithOrNull(compareBy { it.name })
    }

    /**
     * At most three items: the one whose key is [anchor] first, then the items of [recentKeys] in
     * that order (a repeated key finds the last item with it), or without recent keys the other
     * items weighing more than 0, heaviest first, then by key. Only the last three entries are kept,
     * so the anchor stays only when at most two follow it.
     */
    @JvmStatic
    fun orderPreferred(
        items: List<ResultItem>,
        keyOf: (ResultItem) -> Any?,
        anchor: String?,
        weights: Map<String, Double>,
        recentKeys: List<String>,
    ): List<ResultItem> {
        fun key(item: ResultItem) = keyOf(item) as String
        val current = items.firstOrNull { key(it) == anchor }
        val rest = if (recentKeys.isNotEmpty()) {
            val byKey = LinkedHashMap<String, ResultItem>()
            for (item in items) byKey[key(item)] = item
            recentKeys.mapNotNull { byKey[it] }.filter { it !== current }
        } else {
            items.filter { it !== current && (weights[key(it)] ?: 0.0) > 0.0 }
                .sortedWith(compareByDescending<ResultItem> { weights[key(it)] ?: 0.0 }.thenBy { key(it) })
        }
        return (listOfNotNull(current) + rest).takeLast(3)
    }

    /**
     * The ids of all [items] in three groups: the item whose id is [key], then [orderPreferred]'s
     * picks for [anchor] without it, then every other item ordered by [comparator] over the name
     * [names] gives it (read once per item). An id already placed is not repeated.
     */
    @JvmStatic
    fun mergeSortedEntries(
        items: List<ResultItem>,
        key: String?,
        anchor: String?,
        weights: Map<String, Double>,
        recentKeys: List<String>,
        names: LocalCache,
        comparator: Comparator<Any?>,
    ): ArrayList<String> {
        val head = listOfNotNull(items.firstOrNull { it.id == key })
        val picks = orderPreferred(items, ResultItem::code, anchor, weights, recentKeys).filter { it.id != key }
        val placed = (head + picks).mapTo(HashSet()) { it.id }
        val others = items.filter { it.id !in placed }
            .map { it to names.get(it) }
            .sortedWith { a, b -> comparator.compare(a.second, b.second) }
            .map { it.first }
        return (head + picks + others).mapTo(ArrayList()) { it.id }
    }
}
