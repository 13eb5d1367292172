/*
 * Launches a report coroutine for rowId, then suspends on checker.check() and launches a toggle
 * task with the result. Both tasks share the listener and the scope.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlagCheckLambda(private val scope: CoroutineScope, private val listener: MutableState<Any?>) {
    suspend fun run(checker: PlaybackChecker, rowId: Long) {
        scope.launch(block = ReportCoroutine(listener, rowId))
        val isPlayable = checker.check()
        scope.launch(block = TimedToggleTask(listener, isPlayable))
    }
}
