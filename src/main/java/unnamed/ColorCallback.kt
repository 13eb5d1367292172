package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

/** A colour handed to Compose as a [ColorProducer]; [color] holds the packed colour value. */
class ColorCallback(@JvmField val color: Long, @JvmField val kind: Int) : ColorProducer {
    override fun invoke(): Color = Color(color.toULong())
}
