package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The watching screen's two waiting deadlines (WatchingViewModel launches them; times are player uptime ms):
 * kind 4 on a [PlaybackWatchdog]: waits from [now] until [deadline], the end of the three minutes that
 * waiting holds the screen, then has the watchdog re-evaluate the screen; kind 5 on a [TuningTimer]: waits
 * [TUNING_TIMEOUT_MS] from [deadline] (when the wait began), then the wait has expired: the timer's
 * timeout runs and its follow-up re-evaluates the screen.
 */
class DeadlineTask(
    private val kind: Int,
    private val deadline: Long,
    private val now: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 5) {
            val timer = owner as TuningTimer
            delay(deadline + TUNING_TIMEOUT_MS - now)
            timer.expired = true
            timer.onTimeout.invoke()
            timer.followUpJob?.cancel()
            timer.followUpJob = timer.scope.launch { timer.onFollowUp.invoke() }
        } else {
            delay(deadline - now)
            (owner as PlaybackWatchdog).onDeadline.invoke()
        }
    }

    companion object {
        /**
         * How long a channel may keep the screen waiting (tuning, buffering, recovering) before the wait
         * times out: no file gives it; the live zap's give-up time (ZapEngine.openStep) is used.
         */
        const val TUNING_TIMEOUT_MS = 60_000L
    }
}
