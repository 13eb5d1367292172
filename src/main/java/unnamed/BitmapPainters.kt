package unnamed

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/** Compose's BitmapPainter, for Java callers that cannot name its compiled (mangled) factory. */
object BitmapPainters {
    /** Draws the whole [image] at its own size. */
    @JvmStatic
    fun of(image: ImageBitmap): Painter = BitmapPainter(image)
}
