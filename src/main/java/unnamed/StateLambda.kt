package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * A one-argument lambda over one state; kind picks the body. Kind 5 is the shell's splash hide (MainScreenContent3,
 * the root box's layout callback): once the root is laid out with content (a size other than zero; until the start
 * destination is known the box is empty), the splash is no longer visible. Kinds 2 and 3 (the Home sections' pause and
 * stop callbacks) hand their argument to the function held in the state, read at call time so the latest one runs.
 */
class StateLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        2, 3 -> (state.value as Function1<Any?, Any?>).invoke(p1)
        5 -> {
            if ((p1 as LayoutCoordinates).size != IntSize.Zero) {
                state.value = false
            }
            Unit
        }
        else -> throw IllegalStateException("No state lambda of kind $kind")
    }
}
