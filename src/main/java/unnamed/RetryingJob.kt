/*
 * Tries to focus the requester at the index held in dependents, giving up after the third try.
 */
package unnamed

import androidx.compose.runtime.IntState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal class RetryingJob(
    private val isEnabled: Boolean,
    private val dependencies: List<FocusRequester>,
    private val dependents: IntState,
) {
    suspend operator fun invoke() {
        if (!isEnabled) return
        // Up to three attempts, each one frame after the previous.
        repeat(3) {
            withFrameNanos { }
            val result = runCatching {
                // An index outside the list yields null, which counts as a failed try. A false
                // result and any thrown exception fail the same way.
                dependencies.getOrNull(dependents.intValue)?.requestFocus()
            }.getOrNull()
            if (result == true) return
        }
    }
}
