package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties

/** The modifier factory the film browse's rows and list call (VodBrowseKt; the class was lost), over Compose's modifiers. */
object ModifierFactory {
    /** Compose's `drawWithContent`: [block] draws the node, its content included, on the ContentDrawScope it is given. */
    @JvmStatic
    fun modify(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.drawWithContent { block.invoke(this) })

    /**
     * A focus group whose properties [block] sets (Compose's `focusProperties` before `focusGroup`). The group itself
     * takes no focus: an arrow into it reaches its content, and Back (the focus exit) passes it by. [held] is the
     * caller's `{ true }`, held as it hands it (what it answered is lost).
     */
    @JvmStatic
    fun modifyWith(modifier: Combinable, held: Supplier2<*>, block: Invokable): Combinable =
        modifier.then(Modifier.focusProperties { block.invoke(this as FocusProperties) }.focusGroup())
}
