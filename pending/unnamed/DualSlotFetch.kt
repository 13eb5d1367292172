/*
 * Fetches slot 0 of target from source when slot is 0, otherwise slot 1.
 */
package unnamed

class DualSlotFetch(
    private val source: StateHolder,
    private val target: FetchTarget,
    private val slot: Byte
) {
    suspend operator fun invoke(): Any? =
        when (slot) {
            0.toByte() -> source.fetchSlot(target, 0)
            else -> source.fetchSlot(target, 1)
        }
}
