/*
 * Runs one cleanup after the next frame: it suspends on the frame clock taken from the current
 * coroutine context, then closes or releases the cleaner depending on the task type.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class BackgroundCleanupTask(private val taskType: Byte, private val cleaner: Deferred2) {
    suspend fun run() {
        // Wait for the next frame of the context's frame clock before cleaning up
        val frameClock = FrameClocks.frameClockOf(coroutineContext)
        when (taskType.toInt()) {
            0 -> frameClock.awaitFrame(FrameWaitLambda(16))
            1 -> frameClock.awaitFrame(FrameTickLambda(12))
            2 -> frameClock.awaitFrame(FrameSyncLambda(22))
            else -> frameClock.awaitFrame(FramePassLambda(23))
        }
        try {
            // Only type 1 closes the cleaner; every other type releases it. Any Throwable from
            // either call is caught and dropped, so run returns normally.
            if (taskType.toInt() == 1) {
                cleaner.close(7)
            } else {
                Deferred2.release(cleaner)
            }
        } catch (e: Throwable) {
        }
    }
}
