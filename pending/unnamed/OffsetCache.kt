/*
 * Wraps either a ParagraphPainter or a suspend scroll function, chosen by the constructor used,
 * and each method needs delegate to be its own kind. With a painter, accumulated holds the one
 * cached horizontal position for cachedKey; with a function, it sums what each scroll consumed.
 */
package unnamed

class OffsetCache private constructor(
    var cachedKey: Int,
    val delegate: Any,
) {
    var accumulated = 0.0f

    constructor(cachedKey: Int, scrollBy: suspend (Float) -> Float) : this(cachedKey, scrollBy as Any)

    /**
     * Starting at -1 means no key from a non-negative offset matches, so the first lookup always
     * computes.
     */
    constructor(innerSource: ParagraphPainter) : this(-1, innerSource)

    fun getCachedOffset(offset: Int, checkLineEdge: Boolean, cache: Boolean, primary: Boolean): Float {
        val paragraph = delegate as ParagraphPainter
        val isLineEdge: Boolean
        if (checkLineEdge) {
            val lineIndex = TaggedValue.getLineIndex(paragraph.layout, offset, checkLineEdge)
            val lineStart = paragraph.layout.getLineStart(lineIndex)
            val lineEnd = paragraph.lineEnd(lineIndex)
            isLineEdge = offset == lineStart || offset == lineEnd
        } else {
            isLineEdge = false
        }
        val variant = if (primary) {
            if (isLineEdge) 0 else 1
        } else {
            if (isLineEdge) 2 else 3
        }
        // Packs offset and a two-bit variant into one key, e.g. offset 5, secondary, not at a line
        // edge gives 5*4+3 = 23.
        val lookupKey = (offset shl 2) + variant
        if (cachedKey == lookupKey) {
            return accumulated
        } else {
            val position: Float = if (primary) {
                paragraph.primaryHorizontal(offset, checkLineEdge)
            } else {
                paragraph.secondaryHorizontal(offset, checkLineEdge)
            }
            if (cache) {
                cachedKey = lookupKey
                accumulated = position
            }
            return position
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun accumulate(delta: Float) {
        val scrollBy = delegate as suspend (Float) -> Float
        val consumed = scrollBy(delta)
        accumulated += consumed
    }
}
