/*
 * Waits up to 500 ms for the slot, then fires ActionCode(5) through the callback stored in holder
 * if this generation's entry is ready; cleanup always runs afterwards.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class RetryingCheck(
    private val loader: PageLoader2,
    private val slot: Int,
    private val generation: Int,
    private val notify: Boolean,
    private val keepAlive: Boolean,
    private val maxAttempts: Int,
    private val holder: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        var usable = false
        try {
            if (loader.controller.await(slot, 500L)) {
                val entry = WordRanges2(generation, loader)
                usable = entry != null && isReady(entry)
                if (usable) {
                    (holder.value as (ActionCode, Boolean) -> Unit).invoke(ActionCode(5), notify)
                }
            }
        } finally {
            // Only the still-current generation resets the marker, so a newer pending request is
            // left alone and may fall back to selecting maxAttempts.
            if (loader.pendingGeneration == generation) {
                loader.pendingGeneration = -1
                if (keepAlive && !usable && loader.selection.current() == slot) {
                    loader.select(maxAttempts)
                }
            }
        }
    }
}
