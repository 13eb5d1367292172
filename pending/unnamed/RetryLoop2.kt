package unnamed

import androidx.compose.runtime.MutableState
import java.util.HashMap
import kotlin.coroutines.coroutineContext

/**
 * Clears the pin state when disabled; otherwise retries the pin action up to three times,
 * waiting a frame between attempts, until it reports success.
 */
internal suspend fun retryLoop(
    isEnabled: Boolean,
    initialPin: Pin?,
    pinState: MutableState<Pin?>,
    retryCounter: Counter,
    config: HashMap<Any?, Any?>,
) {
    // When disabled, the pin state is cleared and the counter set to -1 whatever initialPin is.
    if (!isEnabled) {
        LeftRailKt.defaultEntry
        pinState.value = null
        retryCounter.set(-1)
        return
    }
    val pin = initialPin ?: return
    var count = 0
    while (count < 3) {
        // A thrown failure and any result other than true both count as failed attempts. After
        // three failures the loop ends without error.
        val result = runCatching { LeftRailKt.stateFor(config, pin).attempt(7) }.getOrNull()
        if (result == true) break
        ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(FrameLambda(29.toByte()))
        count++
    }
}
