package unnamed

import java.util.ArrayList

class BlockRangeUpdater(
    private val owner: ReadAheadPageCache,
    private val indices: ArrayList<Int>,
    private val range: SegmentedSource,
    private val startIndex: Int,
    private val endIndex: Int,
): suspend () -> Unit {
    override suspend fun invoke() {
        val cache = owner.cache

        // Group the sorted indices into runs of consecutive values
        val sorted = indices.sorted()
        val unfilteredRanges = ArrayList<IntRange>()
        var start = sorted.first()
        var end = start
        for (index in sorted.drop(1)) {
            if (index != end + 1) {
                unfilteredRanges.add(IntRange(start, end))
                start = index
            }
            end = index
        }
        unfilteredRanges.add(IntRange(start, end))

        for (block in unfilteredRanges) {
            val result = owner.config.runLabeled("Line-up") { range.loadPageRange(block.first, block.last - block.first + 1) }
            // A non-list result stops the whole update, but blocks already written stay in the
            // cache.
            val entries = result as? List<*> ?: return
            // Results are stale once the cache has moved on to another generation or source
            if (startIndex != owner.generation || range !== owner.currentPages) return
            entries.forEachIndexed { offset, entry ->
                cache[block.first + offset] = entry as ChannelInfo2
            }
        }
        owner.fills.intValue++

        // A negative position means none is set, so endIndex is used as the center.
        val center = owner.currentIndex.takeIf { it >= 0 } ?: endIndex
        // Keep only entries within 32 positions of the center, wrapping around the source
        cache.keys.retainAll(
            (-32..32).map { Math.floorMod(it + center, range.count()) }.toHashSet()
        )
    }
}
