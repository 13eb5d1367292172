package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A merged timed coroutine body picked by [mode]: mode 1 is MultiViewModel's still-watching stop, four hours into
 * an active stretch. Modes 0 and 2-5 wait in pending/unnamed/TimedBackgroundTaskCases.kt.
 */
class TimedBackgroundTask(
    private val mode: Byte,
    private val startTime: Long,
    private val endTime: Long,
    private val payload: Any
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode.toInt()) {
            1.toInt() -> {
                val vmInstance = payload as MultiViewModel
                // waits until four hours after startTime
                val delayMs = (startTime + 14400000L - endTime).coerceAtLeast(0L)
                delay(delayMs)
                vmInstance.stopped = true
                vmInstance.soundMode = NoHint
                // The old job is cancelled; the refresh loop that replaced it (RefreshLoop, task 4) is
                // in no file, so none runs.
                vmInstance.refreshJob?.cancel()
                vmInstance.refreshJob = null
                vmInstance.publishState(vmInstance.currentState())
            }
            else -> throw IllegalArgumentException("TimedBackgroundTask mode $mode is in TimedBackgroundTaskCases")
        }
    }
}
