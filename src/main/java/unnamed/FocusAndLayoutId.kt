package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.layoutId

/** Compose's onFocusChanged modifier: [block] gets the FocusState. */
object FocusAndLayoutId {
    @JvmStatic
    fun onFocusChanged(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.onFocusChanged { block.invoke(it) })

    /** The node's layout id ([id]), by which its parent's measure policy finds it. */
    @JvmStatic
    fun layoutId(modifier: Combinable, id: Any): Combinable = modifier.then(Modifier.layoutId(id))
}
