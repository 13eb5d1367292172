package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** Compose's common modifiers under the names some compiled callers use, each handing on to the served one. */
object ModifierUtils {
    @JvmStatic
    fun width(modifier: Combinable, width: Float): Combinable = modifier.then(Modifier.width(width.dp))

    @JvmStatic
    fun height(modifier: Combinable, height: Float): Combinable = modifier.then(Modifier.height(height.dp))

    @JvmStatic
    fun fillWidth(modifier: Combinable, fraction: Float): Combinable = modifier.then(Modifier.fillMaxWidth(fraction))

    @JvmStatic
    fun alpha(modifier: Combinable, alpha: Float): Combinable = modifier.then(Modifier.alpha(alpha))

    @JvmStatic
    fun materialize(composer: Any, modifier: Modifier): Combinable = ModifierMaterializer.materialize(composer, modifier)
}
