package unnamed

/**
 * Walks the linked entries of [source] from the head, storing each visited index in
 * [sink] before yielding the element at that index.
 *
 * @property source Holder of the linked entries.
 * @property sink Receives the index of the entry being yielded.
 */
class PageLoader(
    val source: c06,
    val sink: b06,
) {
    suspend operator fun SequenceScope<Any?>.invoke() {
        val entries = source.s
        val links = entries.c
        var pageIndex = entries.e

        // Int.MAX_VALUE marks the end of the chain.
        while (pageIndex != Int.MAX_VALUE) {
            // Bits 31 to 61 of the link word hold the next index, read before the yield suspends.
            val next = (links[pageIndex] shr 31 and 0x7fffffffL).toInt()
            sink.s = pageIndex
            yield(source.s.b[pageIndex])
            pageIndex = next
        }
    }
}
