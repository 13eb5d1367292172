@file:JvmName("ZapDelays")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [action] in [scope] after [delayMs] milliseconds; cancelling the job drops it. */
fun launchAfter(scope: CoroutineScope, delayMs: Long, action: Runnable): Job =
    scope.launch {
        delay(delayMs)
        action.run()
    }
