package unnamed

import kotlinx.coroutines.coroutineScope

abstract class SuspendableRunner(val scheduler: RunnerScheduler, val body: suspend (Any?) -> Any?, @JvmField var policy: RunnerPolicy) {
    var running: Boolean = false
    val buffer: EventBuffer = EventBuffer(20.toByte())

    fun setPolicy(newPolicy: RunnerPolicy) {
        policy = newPolicy
    }

    suspend fun runSuspending(block: suspend (Any?) -> Any?) {
        // running is true only while the scoped block runs; it is reset to false even if the
        // block throws.
        running = true
        try {
            coroutineScope(SuspendBlock2(2.toByte(), null, this, block))
        } finally {
            running = false
        }
    }

    companion object {
        @JvmStatic
        fun runAll(event: KeyEvent2) {
            // Runs the items in list order.
            event.items.forEach { item -> item.run() }
        }
    }
}
