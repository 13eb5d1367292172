package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent

/** Compose UI's focus modifiers under the names the compiled callers use, each handing on to the served one. */
object FocusModifiers {
    /** Attaches [requester] to the node, so that it can move focus there. */
    @JvmStatic
    fun withRequester(modifier: Combinable, requester: ActivityInfoCompat): Combinable =
        modifier.then(Modifier.focusRequester(requester.requester))

    /** Attaches [requester] to the node, so that it can move focus there. */
    @JvmStatic
    fun withRequester(modifier: Combinable, requester: Deferred2): Combinable =
        modifier.then(Modifier.focusRequester(requester.real))

    /** Hands each key event to [block], which answers whether it consumed it (Compose's `onKeyEvent`). */
    @JvmStatic
    fun onKeyEvent(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.onKeyEvent { block.invoke(it) as Boolean })

    /** Lets the node take focus while [enabled] (Compose's `focusable`; [defaults] marks the source left out). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun focusable(modifier: Combinable, enabled: Boolean, interactionSource: MutableInteractionSource?, defaults: Int): Combinable =
        modifier.then(Modifier.focusable(enabled, interactionSource))

    /** Sets the node's focus properties (its neighbours, whether it can take focus) with [block]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun focusProperties(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.focusProperties { block.invoke(this) })
}
