/*
 * Drives animatedRef toward targetRef in rounds and sends each change in value to the controller
 * as a scroll delta. A round either sends a small remaining distance at once or steps by threshold
 * and tweens the rest. Afterwards awaitTargetChange or checkRetarget decides whether flag is set,
 * and a set flag starts another round.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class ValueAnimationLoop(
	private val targetRef: AnimatedValue,
	private val animatedRef: Holder2,
	private val velocityRef: Holder2,
	private val threshold: Float,
	private val controller: FlingScrollState,
	private val maxStep: Float,
	private val animationSpec: DragState
) {
	suspend fun run(seek: SeekRequest) {
		val flag = BooleanHolder()
		flag.enabled = true

		while (flag.enabled) {
			flag.enabled = false

			val distanceToTarget =
				targetRef.value - (animatedRef.value as PlaybackState).state.value.toFloat()

			// Distances below threshold are sent in one dispatch without moving animatedRef.
			if (animateNearTarget(abs(distanceToTarget))) {
				animateTowardsTarget(seek, distanceToTarget)
				flag.enabled = controller.awaitTargetChange(
					velocityRef,
					targetRef,
					animationSpec,
					animatedRef,
					50L
				)
			} else {
				val animationSteps = walkAnimatedTowardsTarget(distanceToTarget, seek, flag)

				// The remaining time of the 50 ms window is spent waiting for a new target.
				if (!flag.enabled) {
					flag.enabled = controller.awaitTargetChange(
						velocityRef,
						targetRef,
						animationSpec,
						animatedRef,
						50L - animationSteps
					)
				}
			}
		}
	}

	private fun animateTowardsTarget(
		scope: SeekRequest,
		velocity: Float
	) {
		controller.dispatchScroll(
			scope,
			velocity
		)
	}

	private suspend fun walkAnimatedTowardsTarget(
		distanceToTarget: Float,
		scope: SeekRequest,
		flag: BooleanHolder
	): Int {
		// A distance of -7 with threshold 2 gives a first step of -2 toward the target.
		val delta = sign(distanceToTarget) * threshold
		animateTowardsTarget(scope, delta)

		val current = animatedRef.value as PlaybackState
		val lerp = SmoothValue.move(
			current,
			current.state.value.toFloat() + delta
		)

		animatedRef.value = lerp
		val steps =
			toSteps(abs(targetRef.value - lerp.state.value.toFloat()) / maxStep)
				.coerceAtMost(100)

		val state = animatedRef.value as PlaybackState
		val target = targetRef.value
		val onFrame = { controller.checkRetarget(velocityRef, targetRef, animationSpec, flag) }
		// Each frame dispatches only the change since the previous frame, so the deltas sent add
		// up to the tween's total movement.
		var lastValue = state.state.value.toFloat()
		animateValue(state, target, tweenSpec(steps, 2, Easings.standard)) { value ->
			animateTowardsTarget(scope, value - lastValue)
			lastValue = value
			onFrame()
		}

		return steps
	}

	private fun animateNearTarget(distanceToTarget: Float) =
		distanceToTarget < threshold
}
