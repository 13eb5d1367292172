/*
 * Builds a coroutine body that stores forced in primaryFlow; only when primaryFlow is true and
 * forced, secondaryFlow and ready are all false does it first wait one frame and move focus to
 * onTrue or onFalse, chosen by whether target is null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

fun pairingFlagUpdate(
    forced: Boolean,
    ready: Boolean,
    primaryFlow: MutableState<Boolean>,
    secondaryFlow: MutableState<Boolean>,
    target: Any?,
    onTrue: FocusRequester,
    onFalse: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    if (!primaryFlow.value || forced || secondaryFlow.value || ready) {
        primaryFlow.value = forced
    } else {
        // Waits for the next frame before moving focus.
        withFrameNanos { }

        val focusRequester = if (target != null) onTrue else onFalse
        // Any failure from requestFocus is swallowed, so the flag is still reset below.
        try {
            focusRequester.requestFocus()
        } catch (e: Throwable) {
            // ignored
        }

        primaryFlow.value = forced
    }
}
