package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** Compose's [RoundedCornerShape] under the short name of the compiled layouts: its four corners (top start, top end, bottom end, bottom start) as [s62]. */
class RoundedShape(topStart: s62, topEnd: s62, bottomEnd: s62, bottomStart: s62) :
    Shape by RoundedCornerShape(topStart.size, topEnd.size, bottomEnd.size, bottomStart.size)
