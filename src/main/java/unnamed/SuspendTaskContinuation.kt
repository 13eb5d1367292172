package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The PIN pager's lockout countdown (kind 16): once a second the prompt shows the whole seconds left until
 * [deadline] (rounded up, shared through [seconds]), then that the wait is over.
 */
class SuspendTaskContinuation(
    val pager: CountdownTimer,
    val deadline: Long,
    val seconds: ValueHolder3,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The count shown first is the one announced for the whole wait.
        val announced = seconds.value
        while (true) {
            val left = deadline - pager.clock.millis()
            if (left <= 0L) {
                pager.dispatcher.invoke(DispatchAction4(0, PinWaitOver, 7))
                return
            }
            val count = ((left + 999L) / 1000L).toInt()
            if (count != seconds.value) {
                seconds.value = count
                pager.dispatcher.invoke(CountdownTick(announced, seconds, 0))
            }
            // Wakes when the shown count drops by one.
            delay(left - (count - 1) * 1000L)
        }
    }
}
