/*
 * Dispatches the offset paired with zero, putting it in the first slot when reversed and in the
 * second otherwise.
 */
package unnamed

class TimeOffsetFetcher(
    private val reverse: Boolean,
    private val clock: OffsetClock,
    private val offset: Long,
) {
    suspend fun run() {
        val r = clock.dispatcher
        if (!reverse) {
            r.dispatch(0L, offset)
        } else {
            r.dispatch(offset, 0L)
        }
    }
}
