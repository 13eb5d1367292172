package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** Compose's [RoundedCornerShape] under the short name of the compiled layouts: its four corners (top start, top end, bottom end, bottom start) as [DpCornerSize]. */
class RoundedShape(topStart: DpCornerSize, topEnd: DpCornerSize, bottomEnd: DpCornerSize, bottomStart: DpCornerSize) :
    Shape by RoundedCornerShape(topStart.size, topEnd.size, bottomEnd.size, bottomStart.size)
