/*
 * Runs one small suspend action against a shared MutableState, chosen by mode, with invoked acting
 * as a one-shot flag. Modes 0 and 2 wait only on their first run, then set the state to true or
 * call the stored Supplier2. Mode 1 clears a non-null state. The remaining modes call the stored
 * callback depending on invoked, and mode 4 passes invoked to an Invokable.
 */
package unnamed

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal class TimedToggleTask(
    private val mode: Byte,
    val state: MutableState<Any?>,
    var invoked: Boolean = false
) {
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                // Only the first run calls delay(300L). Later runs set the state straight away.
                if (!invoked) {
                    invoked = true
                    delay(300L)
                }
                state.value = true
            }

            // The write is skipped when the state is already null.
            1.toByte() -> {
                if (state.value != null) {
                    state.value = null
                }
            }

            2.toByte() -> {
                if (!invoked) {
                    invoked = true
                    delay(2500L)
                }
                // state.value must hold a Supplier2 here, or the cast throws a ClassCastException.
                val callback = state.value as Supplier2<*>
                callback.invoke()
            }

            3.toByte() -> {
                if (invoked) {
                    val callback = state.value as Supplier2<*>
                    callback.invoke()
                }
            }

            4.toByte() -> {
                val callback = state.value as Invokable
                callback.invoke(invoked)
            }

            // This mode runs the same check as mode 3.
            5.toByte() -> {
                if (invoked) {
                    val callback = state.value as Supplier2<*>
                    callback.invoke()
                }
            }

            else -> {
                if (!invoked) {
                    val callback = state.value as Supplier2<*>
                    callback.invoke()
                }
            }
        }
    }
}
