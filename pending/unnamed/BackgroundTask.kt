package unnamed

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Clock

/**
 * Each kind selects one branch of invoke; the constructors fix the kind, and any kind outside 0 to
 * 5 runs the per-minute clock refresh.
 */
class BackgroundTask private constructor(
    val kind: Byte,
    var source: Any?,
    val target: Any?,
    val enabled: Boolean,
    var flag: Boolean,
) : suspend (Any?) -> Unit {

    constructor(clockHolder: ClockHolder, enabled: Boolean) : this(1, null, clockHolder, enabled, false)

    constructor(source: Any?, target: Any?, enabled: Boolean, kind: Byte) : this(kind, source, target, enabled, false)

    constructor(enabled: Boolean, source: Any?, target: Any?, kind: Byte) : this(kind, source, target, enabled, false)

    constructor(
        callback: (Boolean, Boolean) -> Unit,
        flag: Boolean,
        enabled: Boolean,
        state: MutableState<Any?>,
    ) : this(4, callback, state, enabled, flag)

    override suspend fun invoke(receiver: Any?) {
        when (this.kind.toInt()) {
            0 -> {
                val session = this.source as SessionState
                val request = this.target as ActiveRequest
                val tracker = session.tracker
                val states = tracker.stateOf(request.id)
                val result = cpa.q(PairingKey(states, request.id), FinishedFilter(2, null, 0))
                val status = (result as RunFinished).status
                // Only non-cancelled sync failures record the job, and only when this request is
                // still the batch's current one.
                if (this.enabled && status is SyncFailure && status.reason != CancelReason.CANCELLED) {
                    val batch = session.batch
                    // Reading current and currentJob under one lock keeps another request from
                    // replacing current between the check and the read.
                    val job = synchronized(batch.lock) {
                        val current = batch.current
                        if (current != null && current.id == request.id) {
                            batch.currentJob()
                        } else {
                            null
                        }
                    }
                    if (job != null) {
                        session.lastJob = job
                    }
                }
                // The pending entry is cleared whatever the outcome.
                session.pending.assign(request, null)
                if (status is FailedState) {
                    session.onFailure()
                }
            }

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

            4 -> {
                val callback = this.source as (Boolean, Boolean) -> Unit
                val value = (this.target as MutableState<Any?>).value as Boolean
                // The second argument is true when either flag or enabled is set.
                callback(value, this.flag || this.enabled)
            }

            5 -> {
                if (this.enabled) {
                    val action = this.source as suspend () -> Unit
                    action()
                    ((this.target as MutableState<Any?>).value as () -> Unit)()
                }
            }

            else -> {
                val state = this.source as MutableStateFlow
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
