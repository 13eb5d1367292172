package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The header's background: the app's dark background, a shade lighter at the top. */
object HeaderBackground {
    @JvmField
    val BRUSH: Brush = Brush.verticalGradient(listOf(Color(0xFF161B26), Color(0xFF0B0F17)))
}
