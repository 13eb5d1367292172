package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Measurable as ServedMeasurable
import androidx.compose.ui.layout.layoutId

/** Compose UI's focus-change modifier and layout-id reader under the names the compiled layouts call them by. */
object FlowBuilder {
    /** [modifier] followed by a callback that gets each new focus state (Compose's `onFocusChanged`). */
    @JvmStatic
    fun onDraw(modifier: Combinable, onFocusChanged: Invokable): Combinable =
        modifier.then(Modifier.onFocusChanged { onFocusChanged.invoke(it) })

    /** The layout id a child was given with `Modifier.layoutId`, or null. */
    @JvmStatic
    fun layoutId(measurable: ServedMeasurable): Any? = measurable.layoutId

    /** The layout id of a compiled layout's child ([Measurable] wraps the served one). */
    @JvmStatic
    fun layoutId(measurable: Measurable): Any? = measurable.measurable.layoutId
}
