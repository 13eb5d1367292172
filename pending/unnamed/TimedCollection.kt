/*
 * Runs one animation toward the target held by other, first seeding the owner's state with the
 * converted initial velocity and marking it running. A frame handler sets a flag when a bound is
 * hit, which selects the end reason; owner.finish runs on both normal return and cancellation.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

internal class TimedCollection(
    private val owner: SearchIndexer,
    private val initialVelocity: Any,
    private val other: TargetAnimation,
    private val timeout: Long
) {
    suspend operator fun invoke(): Any {
        try {
            owner.state.t = owner.converter.toVector(initialVelocity)
            val start = other.target
            owner.targetState.value = start
            owner.runningState.value = true
            val current = owner.state
            val value = current.s.value
            val velocity = current.t.copy()
            val animationState = AnimationState(current.r, value, velocity, current.u, Long.MIN_VALUE, current.w)
            val boundReached = Ref.BooleanRef()
            animationState.animate(other, timeout, AnimationFrameHandler(owner, animationState, boundReached, 0))
            val reason = if (boundReached.element) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            owner.finish()
            return AnimationResult(animationState, reason)
        } catch (e: CancellationException) {
            owner.finish()
            // Rethrowing after cleanup keeps the calling coroutine cancelled.
            throw e
        }
    }
}
