package unnamed

/**
 * Loads [count] items starting at `offset + step`, wrapped into the range of the segments.
 */
class IndexedFetchContinuation(
	private val source: ZapEngine,
	private val segments: SegmentedSource,
	private val offset: Int,
	private val step: Int,
	private val count: Int
) {
	suspend fun run(): Any? {
		val pool = source.stallMonitor
		// floorMod keeps the index in 0 until totalSize for negative sums, e.g. offset 1, step -3,
		// size 10 gives 8.
		val index = Math.floorMod(offset + step, segments.totalSize)
		return pool.getPage(segments, index, count)
	}
}
