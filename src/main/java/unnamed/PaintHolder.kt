package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle

/**
 * A Compose [Paint] as the compiled callers build it: colour as a packed Compose colour, style as
 * its ordinal (0 fill, 1 stroke), and the Android paint underneath in [paint].
 */
class PaintHolder private constructor(private val delegate: Paint) : Paint by delegate {
    constructor() : this(Paint())

    @JvmField
    val paint: android.graphics.Paint = delegate.asFrameworkPaint()

    fun setColor(color: Long) {
        delegate.color = Color(color.toULong())
    }

    fun setStyle(style: Int) {
        delegate.style = if (style == 0) PaintingStyle.Fill else PaintingStyle.Stroke
    }
}
