package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The watching screen's waiting timers: the 3 s grace of a tuning channel ([tuningJob] for the
 * tuning that began at [tuningStartedAt]) and the at most three minutes that waiting holds the
 * screen ([spinnerSince], [spinnerJob]). [onDeadline] re-evaluates the screen when one runs out.
 */
class PlaybackWatchdog(@JvmField val scope: CoroutineScope, @JvmField val onDeadline: Function0<*>) {
    @JvmField var tuningJob: Job? = null
    @JvmField var tuningStartedAt: Long? = null
    @JvmField var spinnerSince: Long? = null
    @JvmField var spinnerJob: Job? = null

    /** Ends the current wait, so the next one gets its full three minutes. */
    fun reset() {
        spinnerJob?.cancel()
        spinnerJob = null
        spinnerSince = null
    }
}
