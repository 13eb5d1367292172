package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.layoutId

/** Compose's onFocusChanged modifier under the short name of the compiled layouts: [block] gets the FocusState. */
object FocusAndLayoutId {
    @JvmStatic
    fun B(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.onFocusChanged { block.invoke(it) })

    /** The node's layout id ([id]), by which its parent's measure policy finds it. */
    @JvmStatic
    fun w(modifier: Combinable, id: Any): Combinable = modifier.then(Modifier.layoutId(id))
}
