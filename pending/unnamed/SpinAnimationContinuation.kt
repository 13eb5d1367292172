/*
 * Animates from 0f to target under spec, using a TaggedLambda2 over spinTarget and host as the
 * block.
 */
package unnamed

internal suspend fun spinAnimationContinuation(target: Float, spec: ContentNode, spinTarget: SpinTarget, host: AnimationHost) {
    val block = TaggedLambda2(spinTarget, host, 14.toByte())
    Animations.animate(0f, target, spec, block, 4)
}
