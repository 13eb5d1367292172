/*
 * Runs a suspending transition from a value read off the owner's state to a fixed target, using
 * the stored duration and easing.
 */
package unnamed

class RefreshAction(
    private val owner: Options,
    private val target: Float,
    private val durationMillis: Short,
    private val easing: ll1
) {

    // Animates from the owner's current value to target
    suspend operator fun invoke() {
        // The start is read on each call, not at construction.
        val start = owner.state.g()
        val spec = u94.e0(durationMillis, 2, easing)
        val onFrame = ResponseListener(owner, 17)
        wo7.f(start, target, spec, onFrame, 4)
    }
}
