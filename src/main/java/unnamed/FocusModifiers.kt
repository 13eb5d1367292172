package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester

/** Compose UI's focus modifiers under the names the compiled callers use, each handing on to the served one. */
object FocusModifiers {
    /** Attaches [requester] to the node, so that it can move focus there. */
    @JvmStatic
    fun withRequester(modifier: Combinable, requester: ActivityInfoCompat): Combinable =
        modifier.then(Modifier.focusRequester(requester.requester))

    /** Sets the node's focus properties (its neighbours, whether it can take focus) with [block]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun focusProperties(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.focusProperties { block.invoke(this) })
}
