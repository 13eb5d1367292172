package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The default of the large fade local (ShapeDefaults.largeCornerShape, DefaultLocalProvider kind 8, whose first-commit
 * line names it ClockAdapter kind 28, a name the export's callback holds here): for a band's height in pixels, the
 * mask that ClippedDrawer draws over it, clear at the band's top and full at its bottom, so that what it masks fades
 * out.
 */
class FadeMask : Invokable {
    override fun invoke(p: Any?): Any =
        Brush.verticalGradient(listOf(Color.Transparent, Color.Black), 0f, (p as Number).toFloat())
}
