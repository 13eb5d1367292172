/*
 * Wraps one call to AppUtils.handlePlaybackResult. Each invocation reads itemState once and
 * forwards the ten other held values, then itemState itself, then that read value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Reads the current value of [itemState] and passes it on together with the other arguments. */
class StateCollector3(
    private val itemState: MutableState<PlaybackItem?>,
    private val dpadCenterState: Boolean,
    private val upState: Supplier2,
    private val downState: PlaybackOptions,
    private val downState2: MutableState<Boolean>,
    private val leftState: MutableState<Dp>,
    private val rightState: Density,
    private val upState2: Config2,
    private val downState3: MutableState<Int>,
    private val upState3: MutableState<Int>,
    private val downState4: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The value is taken before the call, so writes to itemState made during the call do not
        // change line.
        val line: PlaybackItem? = itemState.value
        AppUtils.handlePlaybackResult(
            dpadCenterState,
            upState,
            downState,
            downState2,
            leftState,
            rightState,
            upState2,
            downState3,
            upState3,
            downState4,
            itemState,
            line)
    }
}
