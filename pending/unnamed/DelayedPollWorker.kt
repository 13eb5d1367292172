/*
 * Animates the progress value of the SwitchState from its current value to the threshold, writing
 * each frame back into that same progress state.
 */
package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

class DelayedPollWorker(
    private val pollSource: SwitchState,
    private val threshold: Float,
    retries: Int,
) {
    private val retries: Short = retries.toShort()

    suspend fun run() {
        val progress = pollSource.progress.floatValue
        // The tween runs for as many milliseconds as the retries value.
        val animationSpec = tween<Float>(durationMillis = retries.toInt(), easing = gb4.a)
        animate(progress, threshold, animationSpec = animationSpec) { value, _ ->
            pollSource.progress.floatValue = value
        }
    }
}
