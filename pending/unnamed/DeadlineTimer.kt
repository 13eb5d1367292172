/*
 * Signals when the given startedAt instant, compared with the tracker's clock, has been reached.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DeadlineTimer(
    private val remaining: ExpiryTracker,
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, startedAt: Long) {
        // Example: startedAt 5000 with the clock at 3000 waits 2000 ms, while a clock at 6000
        // emits true at once.
        val remaining = startedAt - remaining.clock.millis()
        // Emit false until the deadline passes, then true.
        if (remaining > 0L) {
            collector.emit(false)
            delay(remaining)
        }
        collector.emit(true)
    }
}
