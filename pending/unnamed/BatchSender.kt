/*
 * Twice dispatches a fresh ActionHandler3(10) through the frame clock found in the caller's
 * coroutine context.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class BatchSender {
    suspend operator fun invoke() {
        for (i in 0 until 2) {
            val frameClock = ActionHandler3(10)
            ComposeUtils.monotonicFrameClock(coroutineContext).dispatch(this, frameClock)
        }
    }
}
