package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the rail's pending entry when disabled; otherwise asks the entry's focus requester for focus up to three
 * times, waiting a frame between attempts, until it takes it.
 */
internal suspend fun retryLoop(
    isEnabled: Boolean,
    initialPin: RailItem?,
    pinState: MutableState<RailItem?>,
    retryCounter: Counter,
    config: HashMap<Any?, Any?>,
) {
    // When disabled, the pending entry is cleared and the counter set to -1 whatever initialPin is.
    if (!isEnabled) {
        pinState.value = null
        retryCounter.set(-1)
        return
    }
    val pin = initialPin ?: return
    var count = 0
    while (count < 3) {
        // A thrown failure and any result other than true both count as failed attempts. After
        // three failures the loop ends without error.
        val result = runCatching { LeftRailKt.deferredFor(config, pin).requestFocus(7) }.getOrNull()
        if (result == true) break
        withFrameNanos { }
        count++
    }
}

/** The rail's focus effect (LeftRailKt.renderRail): focus goes to the entry to focus while the rail is open. */
class RetryLoop2(
    @JvmField val editing: Boolean,
    @JvmField val focusedItem: RailItem?,
    @JvmField val pendingFocus: MutableState<RailItem?>,
    @JvmField val focusCounter: Counter,
    @JvmField val requesters: HashMap<Any?, Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = { retryLoop(editing, focusedItem, pendingFocus, focusCounter, requesters) }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}
