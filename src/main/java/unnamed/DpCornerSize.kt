package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** A corner size in dp as the compiled layouts build it: Compose's [CornerSize] ([size]). */
class DpCornerSize private constructor(@JvmField val size: CornerSize) {
    constructor(radius: Float) : this(CornerSize(radius.dp))

    companion object {
        /** A corner of [percent] of the shape's shorter side. */
        @JvmStatic
        fun percent(percent: Int): DpCornerSize = DpCornerSize(CornerSize(percent))
    }
}
