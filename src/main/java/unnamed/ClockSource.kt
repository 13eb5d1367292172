package unnamed

import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The search screen's now (its class was lost; written from SearchComponentsKt's and SearchComposablesKt's calls, which
 * collect it as a state of Instant for the clock line and what is on now): [clock]'s instant, read again every
 * [periodMillis] while [run] runs.
 */
class ClockSource(
    private val clock: Clock,
    private val periodMillis: Long,
    private val now: MutableStateFlow<Instant> = MutableStateFlow(clock.instant()),
) : StateFlow<Instant> by now {
    /** Reads the clock again every period until cancelled. */
    suspend fun run() {
        while (true) {
            delay(periodMillis)
            now.value = clock.instant()
        }
    }
}
