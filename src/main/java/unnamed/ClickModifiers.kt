package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** The film browse cell's tap (VodBrowseKt.VodBrowseRow; the class was lost): Compose's tap detection. */
object ClickModifiers {
    /** Hands each tap's position to [onTap] (Compose's `detectTapGestures`). */
    @JvmStatic
    fun onClick(modifier: Combinable, onTap: Invokable): Combinable =
        modifier.then(Modifier.pointerInput(onTap) { detectTapGestures(onTap = { onTap.invoke(it) }) })
}
