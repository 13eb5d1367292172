package unnamed

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose foundation's offset modifier under the names some compiled callers use. */
object OffsetModifiers {
    /** [modifier] followed by an offset of [x] and [y] dp. */
    @JvmStatic
    fun offset(modifier: Combinable, x: Float, y: Float): Combinable = modifier.then(Modifier.offset(x.dp, y.dp))

    /** [offset] where bit 1 of [defaults] leaves x at 0 dp and bit 2 leaves y at 0 dp. */
    @JvmStatic
    fun offset(modifier: Combinable, x: Float, y: Float, defaults: Int): Combinable =
        offset(modifier, if (defaults and 1 != 0) 0f else x, if (defaults and 2 != 0) 0f else y)
}
