/*
 * Turns each emitted list of key/value pairs into a RangeSpec or null, which goes straight to
 * upstream. The plan's first gridSize items are deduplicated, looked up in the pairs and capped at
 * limit. A layout is then chosen from how many items were found.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Looks up the plan's items in each emitted list of pairs and forwards the
 * layout that fits the found items, or null when none fits.
 */
private class GroupedPairCollector(
    private val upstream: FlowCollector<Any?>,
    flow: GroupedRowsFlow,
    private val config: ItemFilter2,
    private val limit: Int,
    private val plan: SortOrder3,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val rows = value as List<Pair<Any?, Any?>>
            val sid = config.sourceId
            // toMap keeps the last value when a key repeats in rows.
            val byKey = rows.toMap()
            val gridSize = plan.mode.size
            // take(gridSize) runs before distinct, so repeated plan items use up grid slots: items
            // [a, a, b] with gridSize 3 yield at most [a, b]. Items missing from byKey, or mapped
            // to null, are dropped.
            val arranged =
                plan.items
                    .asSequence()
                    .take(gridSize)
                    .distinct()
                    .mapNotNull { byKey[it] }
                    .take(limit)
                    .toList()
            val n = arranged.size
            val arrangement =
                if (limit < 2) {
                    null
                } else {
                    // Example: n=3, gridSize=4, limit=6 gives target 3, which is not gridSize, so
                    // ONE_PLUS_TWO is chosen.
                    val target =
                        minOf(
                            n,
                            gridSize,
                            limit,
                        )
                    if (target < 2) {
                        null
                    } else if (target == gridSize && gridSize <= limit) {
                        // The plan's own layout already fits the found items
                        plan.mode
                    } else {
                        when {
                            target >= 4 -> VerticalArrangement.FOUR
                            target == 3 -> VerticalArrangement.ONE_PLUS_TWO
                            target == 2 -> VerticalArrangement.TWO
                            else -> null
                        }
                    }
                }
            // The found items are trimmed to the chosen layout's size; with no layout, null is
            // emitted.
            val emitValue = arrangement?.let { RangeSpec(sid, it, arranged.take(it.size)) }
            upstream.emit(emitValue)
    }
}
