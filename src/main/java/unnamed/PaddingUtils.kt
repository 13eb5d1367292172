package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose foundation's padding modifier under the name the compiled callers use; sizes in dp as float. */
object PaddingUtils {
    /** [horizontal] space on the start and end, [vertical] space on the top and bottom. */
    @JvmStatic
    fun padding(modifier: Combinable, horizontal: Float, vertical: Float): Combinable =
        modifier.then(Modifier.padding(horizontal.dp, vertical.dp))
}
