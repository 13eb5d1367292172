package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/** Compose's layoutId modifier. */
object LayoutIds {
    /** The node's layout id ([id]), by which its parent's measure policy finds it. */
    @JvmStatic
    fun layoutId(modifier: Combinable, id: Any): Combinable = modifier.then(Modifier.layoutId(id))
}
