/*
 * Chooses the alpha target for a fade: fade-in passes 1 to e, a fade-out that is neither instant
 * nor disabled passes 0 and a duration from config.c(300, gb4.b) to hi.a, and any other fade-out
 * passes 0 to e.
 */
package unnamed

internal suspend fun runFadeAnimation(
    isFadeIn: Boolean,
    alphaAnimatable: hi,
    instant: Boolean,
    fadeAnimationDisabled: Boolean,
    config: zp5
) {
    if (isFadeIn) {
        alphaAnimatable.e(1f)
    } else if (!instant && !fadeAnimationDisabled) {
        val duration = config.c(300, gb4.b)
        hi.a(
            alphaAnimatable,
            0f,
            duration
        )
    } else {
        alphaAnimatable.e(0f)
    }
}
