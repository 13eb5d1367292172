/*
 * Steps a float value toward zero on frames from the context's monotonic frame clock and calls
 * onEnd after each frame. The running flag rejects overlapping calls, and the finally block resets
 * the frame time, velocity and flag however the loop exits.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimator(scopeProvider: ScopeProvider) {
    val animationScope = scopeProvider.get(ComposeHelpers.PairA)
    var lastFrameTime = Long.MIN_VALUE
    var velocityVector: FloatVector = zeroVector
    var running: Boolean = false
    var value: Float = 0f

    suspend fun animateToZero(update: Invokable, onEnd: Supplier2) {
        if (running) {
            failPrecondition("animateToZero called while previous animation is running")
        }
        // With no scale in the context, the scale is taken as 1.
        val durationScale = coroutineContext[CommonUtils3.TypeTwentySix]?.getScale() ?: 1f
        running = true
        try {
            // At least one frame is always run; a zero duration scale stops after it.
            while (abs(value) >= 0.01f) {
                ComposeUtils.monotonicFrameClock(coroutineContext).withFrameNanos(AnimationFrame(this, durationScale, update))
                onEnd()
                if (durationScale == 0f) break
            }
            // When the loop ends with a nonzero value, either below 0.01 or after a zero-scale
            // break, one more frame handles the remainder.
            if (abs(value) != 0f) {
                ComposeUtils.monotonicFrameClock(coroutineContext).withFrameNanos(RecordInsert(this, update, 20.toByte()))
                onEnd()
            }
        } finally {
            lastFrameTime = Long.MIN_VALUE
            velocityVector = zeroVector
            running = false
        }
    }

    companion object {
        val zeroVector = FloatVector(0f)
    }
}
