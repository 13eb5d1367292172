/*
 * Seeks a transition controller to a new target state. A changed target resets the fraction, the
 * listener's play time and the target. When the composed target lags, the job waits for a frame or
 * for the duration, then for composition. If the current state still differs, it rebuilds the seek
 * animation from the current fraction and carries velocity over where possible. It then animates
 * the fraction, commits the target and notifies the listener.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class SeekAnimationJob(
    private val controller: SeekController,
    private val target: Any?,
    private val listener: SeekListener,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val previousTarget = controller.targetState.value
        // A new target ends running animations and records the old target as the current state
        // before switching.
        if (target != previousTarget) {
            controller.endAllAnimations()
            controller.setFraction(0f)
            listener.setTargetState(target)
            listener.setPlayTimeNanos(0L)
            controller.setCurrentState(previousTarget)
            controller.targetState.value = target
        }
        val composedTarget = controller.mutex.withLock { controller.composedTarget }
        if (target != composedTarget) {
            // A duration of Long.MIN_VALUE takes the frame-await path instead of waiting for the
            // duration.
            if (controller.durationNanos == Long.MIN_VALUE) {
                frameClock(coroutineContext).awaitFrame(controller.frameAction)
            } else {
                controller.waitForDuration()
            }
            controller.waitForComposition()
        }
        val currentState = controller.currentState
        val fraction = controller.fraction
        if (currentState.value == target) {
            return
        }
        // Restart the seek animation from the current fraction
        run update@{
            if (fraction.floatValue < 1f) {
                val animation = controller.seekAnimation
                val spec = animation?.spec
                // An existing animation without a spec is left untouched, and no new seek
                // animation is set up.
                if (animation != null && spec == null) {
                    return@update
                }
                var velocity = SeekController.ZERO_VECTOR
                if (animation != null && spec != null) {
                    velocity = spec.getVelocity(
                        animation.progressNanos,
                        animation.value,
                        SeekController.TARGET_VECTOR,
                        animation.initialVelocity ?: velocity,
                    ) as FloatVector
                } else if (animation != null && animation.progressNanos != 0L) {
                    val durationNanos = animation.durationNanos
                    // Example: a 500,000,000 ns duration gives 0.5 s and a velocity of 2 per
                    // second; a MIN_VALUE duration falls back to the total duration, and zero
                    // seconds keeps zero velocity.
                    val seconds = (if (durationNanos == Long.MIN_VALUE) controller.totalDurationNanos else durationNanos) / 1E09F
                    if (!(seconds <= 0f)) {
                        velocity = FloatVector(1f / seconds)
                    }
                }
                val state = animation ?: SeekAnimation()
                val value = state.value
                state.spec = null
                state.isComplete = false
                state.startValue = fraction.floatValue
                value.put(fraction.floatValue, 0)
                val duration = controller.totalDurationNanos
                state.durationNanos = duration
                state.progressNanos = 0L
                state.initialVelocity = velocity
                // Remaining time scales with the fraction left: a fraction of 0.25 over
                // 1,000,000,000 ns total gives 750,000,000 ns.
                state.timeToTargetNanos = ((1.0 - fraction.floatValue) * duration).roundToLong()
                controller.seekAnimation = state
            }
        }
        controller.animateFraction()
        controller.setCurrentState(target)
        controller.setFraction(0f)
        listener.onFinished()
        controller.complete()
    }
}
