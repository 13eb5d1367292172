/*
 * Runs one of two suspend jobs, chosen by the variant byte. Variant 0 collects clock-driven ticks
 * for the navigation controller into a logger bound to the move handler. Variant 1 syncs a
 * floating state with the enabled flag and leaves floating mode when it turns off.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.time.Clock

/**
 * Suspend task: variant 0 collects clock ticks for the navigation controller,
 * variant 1 restores the navigation mode when the floating state is switched off.
 */
class RailStateSync(
    private val enabled: Boolean,
    private val source: Any,
    private val controller: TvNavigationController,
    private val target: Any,
    private val variant: Byte,
) {
    suspend operator fun invoke(): Any {
        return when (variant.toInt()) {
            0 -> runClock(source as Clock, target as VodMoveHandler)
            else -> runRail(source as Toggle, target as MutableState<Any?>)
        }
    }

    /**
     * Does nothing while disabled; otherwise it suspends for as long as the collected flow runs.
     */
    private suspend fun runClock(clock: Clock, handler: VodMoveHandler) {
        if (enabled) {
            gj6.N(
                clock,
                ClockTick(controller, 9),
            ).collect(NetworkEventLogger(handler, 3))
        }
    }

    private suspend fun runRail(switchState: Toggle, floatingState: MutableState<Any?>) {
        // Only a change from floating to disabled turns the switch off and restores navigation:
        // rail mode re-shows the rail, and other modes re-publish and navigate to the current
        // mode.
        if ((floatingState.value as Boolean) && !enabled) {
            switchState.isOn = false
            val mode = controller.navMode
            if (mode == Scope.Rail) {
                controller.showRail(controller.rowRequest, controller.focusedItem)
            } else {
                controller.modeFlow.value = mode
                controller.navigate(controller.navMode)
            }
        }
        // Always stores the new flag, so the next call compares against it.
        floatingState.value = enabled
    }
}
