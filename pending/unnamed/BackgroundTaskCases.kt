package unnamed

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Clock

/**
 * BackgroundTask's kinds 1 to 3 and its default (the per-minute clock refresh), with its clock constructor, split
 * off from it with their lines kept: each names classes that have no file yet (ClockHolder, g67, ClockTicker,
 * InstantWriter, gj6, StatusSource, StatusMapper, StatusWriter, q06, PaneController, PaneMode, ModeSwitchCallback,
 * MutableStateFlow's l), so these lambdas can't compile.
 */
class BackgroundTaskCases private constructor(
    val kind: Byte,
    var source: Any?,
    val target: Any?,
    val enabled: Boolean,
    var flag: Boolean,
) : suspend (Any?) -> Unit {

    constructor(clockHolder: ClockHolder, enabled: Boolean) : this(1, null, clockHolder, enabled, false)

    override suspend fun invoke(receiver: Any?) {
        when (this.kind.toInt()) {
            1 -> {
                val clockHolder = this.target as ClockHolder
                val state = receiver as g67
                // The value is set at once, so it is current even when ticking is off.
                state.value = clockHolder.clock.instant()
                if (this.enabled) {
                    val clock = clockHolder.clock
                    val ticks = im(ClockTicker(clock, null, 0), 7)
                    ticks.b(InstantWriter(state, 0))
                }
            }

            2 -> {
                if (this.enabled) {
                    val flow = gj6.N((this.source as StatusSource).updates, StatusMapper(9))
                    flow.b(StatusWriter(this.target as q06, 0))
                }
            }

            3 -> {
                val controller = this.source as PaneController
                if (!this.enabled) {
                    ((this.target as MutableState<Any?>).value as (Boolean) -> Unit)(false)
                    // The mode switches to Tabs only when disabled, in Trailing mode and with
                    // autoSwitch on. modeState is set before switchMode is called.
                    if (controller.mode() == PaneMode.Trailing && controller.settings.autoSwitch) {
                        val mode = PaneMode.Tabs
                        controller.modeState.value = mode
                        controller.switchMode(mode, ModeSwitchCallback(1))
                    }
                }
            }

            else -> {
                val state = this.source as MutableStateFlow<Any?>
                val clock = this.target as Clock
                state.l(clock.instant())
                // When disabled, the value is set once and the task ends.
                if (!this.enabled) {
                    return
                }
                // Refreshes the value at the start of every minute
                while (true) {
                    // This waits until the next whole minute. At millis 125000 it waits 55000 ms
                    // and the next refresh lands at 180000.
                    var delayMillis = 60000L - clock.millis() % 60000L
                    if (delayMillis < 1L) {
                        delayMillis = 1L
                    }
                    delay(delayMillis)
                    state.l(clock.instant())
                }
            }
        }
    }
}
