package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Where the focus goes when it enters the film browse's rows (VodBrowseKt.VodBrowseRows' focus group; the class was
 * lost): to the selected card's cell when it has registered its focus requester (StateOwner.selectedKey), else where
 * the focus search would go. [inputRef] is the rows' focus manager, held as the rows hand it; [kind] is the compiled
 * caller's tag.
 */
class PairLambda(
    @JvmField val layoutRef: State<*>,
    @JvmField val inputRef: State<*>,
    @JvmField val kind: Byte,
) : Invokable {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p: Any?): Any {
        val properties = p as FocusProperties
        @Suppress("DEPRECATION")
        properties.enter = {
            val layout = layoutRef.value as StateOwner
            val cell = layout.selectedKey()?.let { layout.selection.cache[it] as Deferred2? }
            cell?.real ?: FocusRequester.Default
        }
        return UnitValue.INSTANCE
    }
}
