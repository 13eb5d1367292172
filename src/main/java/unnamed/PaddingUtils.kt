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

    /** Padding in dp on each side; a set bit of [mask] (1 start, 2 top, 4 end, 8 bottom) leaves that side 0. */
    @JvmStatic
    fun padding(modifier: Combinable, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Combinable =
        modifier.then(
            Modifier.padding(
                start = if (mask and 1 != 0) 0.dp else start.dp,
                top = if (mask and 2 != 0) 0.dp else top.dp,
                end = if (mask and 4 != 0) 0.dp else end.dp,
                bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
            ),
        )
}
