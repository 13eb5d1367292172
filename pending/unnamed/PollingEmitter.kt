/*
 * Waits for the fetcher to settle on requestId, then passes the state code and notify flag to the
 * callback in target if the token's item is visible.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class PollingEmitter(
    private val owner: PageLoader2,
    private val requestId: Int,
    private val token: Int,
    private val stateCode: Byte,
    private val notify: Boolean,
    private val restartOnFail: Boolean,
    private val restartIndex: Int,
    private val target: MutableState<*>
) {

    suspend fun invokeSuspend() {
        var handled = 0
        try {
            val ready = owner.fetcher.awaitStable(requestId, 500L)
            if (ready as Boolean) {
                val item = getMeasuredItem(token, owner)
                if (item != null && Composables.isVisible(item)) {
                    handled = 1
                }
                if (handled != 0) {
                    val value = target.value as (StateCodeEvent, Boolean) -> Unit
                    value(StateCodeEvent(stateCode), notify)
                }
            }
        } finally {
            // This runs even on failure or cancellation. Only the emitter whose token is still the
            // pivot clears it, and it restarts at restartIndex if nothing was handled and the
            // cursor is still at requestId.
            if (owner.pivot == token) {
                owner.pivot = -1
                if (restartOnFail && handled == 0 && owner.cursor.current() == requestId) {
                    owner.setCursor(restartIndex)
                }
            }
        }
    }
}
