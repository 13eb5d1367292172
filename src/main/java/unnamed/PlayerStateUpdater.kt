/*
 * Moves focus to one of two players once no adapter flag is set and neither recording nor
 * timeshift is active. It waits one frame, then requests focus on playerA when isPlayerAdapterA is
 * true and on playerB otherwise. Any exception thrown by the request is discarded.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal class PlayerStateUpdater(
    private val isRecording: Boolean,
    private val isTimeshiftActive: Boolean,
    private val playerAdapterA: MutableState<Boolean>,
    private val playerAdapterB: MutableState<Boolean>,
    private val isPlayerAdapterA: Boolean,
    private val playerA: FocusRequester,
    private val playerB: FocusRequester,
) {
    suspend operator fun invoke() {
        if (playerAdapterA.value || playerAdapterB.value || isRecording || isTimeshiftActive) return
        // Wait for the next frame so the target is attached before requesting focus.
        withFrameNanos { }
        try {
            if (isPlayerAdapterA) playerA.requestFocus() else playerB.requestFocus()
        } catch (_: Throwable) {
        }
    }
}
