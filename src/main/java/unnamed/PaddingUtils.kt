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

    /**
     * [horizontal] and [vertical] space as `padding(horizontal, vertical)` with defaults: a set bit of [mask] (1
     * horizontal, 2 vertical) leaves that pair 0.
     */
    @JvmStatic
    fun padding(modifier: Combinable, horizontal: Float, vertical: Float, mask: Int): Combinable =
        padding(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** Padding in dp on each side. */
    @JvmStatic
    fun padding(modifier: Combinable, start: Float, top: Float, end: Float, bottom: Float): Combinable =
        padding(modifier, start, top, end, bottom, 0)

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
