package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/** Compose's onFocusChanged modifier under the short name of the compiled layouts: [block] gets the FocusState. */
object k20 {
    @JvmStatic
    fun B(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.onFocusChanged { block.invoke(it) })
}
