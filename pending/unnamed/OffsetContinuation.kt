/*
 * Packs two float offsets into one Long and passes it to the owner's handler.
 */
package unnamed

class OffsetContinuation(
    private val owner: OffsetTarget,
    private val offsetX: Float,
    private val offsetY: Float,
) {
    suspend operator fun invoke() {
        // packed = Offset.x shl 32 | Offset.y
        val px = (offsetX.toRawBits().toLong() shl 32).or(offsetY.toRawBits().toLong() and 0xffffffffL)
        OffsetDispatch.dispatchOffset(owner.handler, px)
    }
}
