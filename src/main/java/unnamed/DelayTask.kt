package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The watching screen's tuning grace (WatchingViewModel launches it as kind 21 on the watchdog's
 * scope): waits from [now] until [deadline] (both player uptime), when a channel still tuning
 * counts as slow, then has [watchdog] re-evaluate the screen.
 */
class DelayTask(
    private val deadline: Long,
    private val now: Long,
    private val watchdog: PlaybackWatchdog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(deadline - now)
        watchdog.onDeadline.invoke()
    }
}
