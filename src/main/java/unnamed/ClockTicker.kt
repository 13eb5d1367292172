@file:JvmName("ClockTickerKt")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import java.time.Clock
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The clock's coroutine bodies, one per [kind]: 0 emits the clock's instant now and at every whole minute after;
 * 1 produces a clock state: it writes the instant at once and, when [ticking], every tick of kind 0 after that.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ClockTicker(
    @JvmField val clock: Clock,
    @JvmField val ticking: Boolean?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {

    constructor(clock: Clock, ticking: Boolean?, completion: Continuation<*>?, kind: Int) :
        this(clock, ticking, completion, kind.toByte())

    private val body: suspend (Any?) -> Unit = { receiver ->
        when (kind.toInt()) {
            0 -> {
                val collector = receiver as FlowCollector<Instant>
                while (true) {
                    collector.emit(clock.instant())
                    delay(MINUTE_MILLIS - Math.floorMod(clock.millis(), MINUTE_MILLIS))
                }
            }
            else -> {
                val state = receiver as ProduceStateScope<Instant>
                // The value is set at once, so it is current even when ticking is off.
                state.value = clock.instant()
                if (ticking == true) {
                    flow(ClockTicker(clock, null, null, 0.toByte()) as suspend FlowCollector<Instant>.() -> Unit)
                        .collect { state.value = it }
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)

    private companion object {
        const val MINUTE_MILLIS = 60_000L
    }
}

/**
 * The state of the time now, starting at [initial]: [producer] runs while it is in the composition and starts again
 * when [clock] or [ticking] changes. Keeps the compiled calling convention of its callers.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun produceClockState(
    initial: Instant,
    clock: Clock,
    ticking: Boolean,
    producer: SuspendFunction2,
    composer: Composer,
    changed: Int,
): ObservableValue {
    var result: State<Instant>? = null
    val body: @Composable () -> Unit = {
        result = produceState(initial, clock, ticking, producer as suspend ProduceStateScope<Instant>.() -> Unit)
    }
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
    return ObservableValue(result!!)
}
