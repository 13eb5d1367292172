/*
 * Moves owner to target in one of two ways. When reverse is zero, it animates owner toward target
 * and returns. Otherwise it stops running animations and jumps straight to target. It then sets
 * owner's state and direction's target, play time and phase value, and finishes direction.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class SourceSwitchCoroutine(
    private val owner: Owner,
    private val target: Any,
    private val direction: PlaybackState,
    private val reverse: Byte,
) {

    suspend operator fun invoke() {
        if (reverse.toInt() == 0) {
            coroutineScope {
                owner.animate(target, direction)
            }
            return
        }

        owner.stopAnimations()

        val oldSource = owner.targetState
        owner.lastFrameTime = Long.MIN_VALUE
        owner.setFraction(0f)

        // The phase is -4f when target is already the current state, -5f when it matches the
        // previous target, and -3f otherwise; only -3f waits for an owner update before finish.
        val ownedPhase = when {
            target == owner.currentState.value -> -4f
            target == oldSource.value -> -5f
            else -> -3f
        }

        direction.setTarget(target)
        direction.setPlayTime(0L)
        oldSource.value = target
        owner.setFraction(0f)
        owner.setCurrent(target)
        direction.resetFraction(ownedPhase)

        if (ownedPhase == -3f) {
            owner.awaitUpdate()
        }

        direction.finish()
    }
}
