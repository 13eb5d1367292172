/*
 * Presents an ordered list of lazily resolved segments as one continuous paged source. Each
 * segment's pageIndex serves as its item count; offsets holds each segment's start position, fixed
 * at construction, and totalSize is their sum. loadPage and loadPageRange go through readRange,
 * which finds the first segment with findSegment and resolves segments one at a time. It reads a
 * slice from each and stops at the requested end or at a short chunk.
 */
package unnamed

class SegmentedSource(
    val segments: List<LazyResolver>
) : PagedSearchSource {
    /**
     * Example: sizes 3, 0 and 5 give offsets 0, 3 and 3.
     */
    private val offsets: IntArray = IntArray(segments.size).apply {
        var acc = 0
        for (i in segments.indices) {
            this[i] = acc
            acc += segments[i].pageIndex
        }
    }
    private val totalSize: Int = segments.sumOf { it.pageIndex }

    override fun count(): Int {
        return totalSize
    }

    override suspend fun indexOfTitle(title: String): Int {
        for (x in segments.indices) {
            val segment = segments[x]
            if (segment.pageIndex > 0) {
                val source = segment.resolve() as PagedSearchSource
                val positionInSegment = source.indexOfTitle(title)
                // A match outside the segment's declared size is ignored, and the search moves to
                // the next segment.
                if (positionInSegment in 0..<segment.pageIndex) {
                    return offsets[x] + positionInSegment
                }
            }
        }
        return -1
    }

    override suspend fun loadPage(start: Int, count: Int): List<Any?> {
        return readRange(start, count) { source, offset, size ->
            (source as PagedSearchSource).loadPage(offset, size) as List<Any?>
        }
    }

    override suspend fun loadPageRange(start: Int, count: Int): List<Any?> {
        return readRange(start, count) { source, offset, size ->
            (source as PagedSearchSource).loadPageRange(offset, size) as List<Any?>
        }
    }

    fun toEntries(): List<Pair3<ChannelList, Int>> {
        return segments.map { Pair3(it.repository, it.pageIndex) }
    }

    fun indexOfKey(key: ChannelList): Int {
        for ((x, segment) in segments.withIndex()) {
            if (segment.repository == key) {
                return x
            }
        }
        return -1
    }

    suspend fun readRange(
        start: Int,
        count: Int,
        reader: suspend (Any, Int, Int) -> List<Any?>
    ): List<Any?> {
        if (start < 0) {
            return emptyList()
        }
        // Asking past the end or for zero items yields an empty list rather than an error.
        if (start >= totalSize || count <= 0) {
            return emptyList()
        }
        val target = ArrayList<Any?>(minOf(count, totalSize - start))
        val end = minOf(totalSize, start + count)
        var position = start
        var segmentIndex = findSegment(position)
        while (position < end) {
            if (segmentIndex >= segments.size) {
                break
            }
            // Example: sizes 3 and 5, start 2 and count 4 give end 6; segment 0 gives offset 2 and
            // reads 1, then segment 1 gives offset 0 and reads 3.
            val segmentOffset = position - offsets[segmentIndex]
            val toRead = minOf(
                end - position,
                segments[segmentIndex].pageIndex - segmentOffset
            )
            val segmentRepository = readSegment(segmentIndex)
            val chunk = reader(segmentRepository, segmentOffset, toRead)
            target.addAll(chunk)
            // A short chunk ends the read, so the result can hold fewer items than requested.
            if (chunk.size < toRead) {
                break
            }
            position += toRead
            segmentIndex++
        }
        return target
    }

    /**
     * Returns the last index whose start is at or before offset, which skips empty segments that
     * share an offset. With offsets 0, 3 and 3, offset 3 gives index 2. Rounding mid up keeps the
     * loop moving when low and high are adjacent.
     */
    fun findSegment(offset: Int): Int {
        var low = 0
        var high = segments.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (offsets[mid] <= offset) {
                low = mid
            } else {
                high = mid - 1
            }
        }
        return low
    }

    suspend fun readSegment(index: Int): Any {
        return segments[index].resolve()
    }

    fun getOffset(index: Int): Int {
        return offsets[index]
    }

    companion object
}
