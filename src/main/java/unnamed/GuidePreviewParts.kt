package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight

/*
 * What the guide's preview card (GuidePreviewKt) reads beside the guide's sizes: a text style copy, packed text
 * units, its emphasis weight, its shapes and the clip. The shapes and the weight are this build's choices.
 */

/** Compose's TextStyle.copy as the card calls it: a clear bit 17 (0x20000) of [mask] sets [lineHeight]. */
object StyleCopies {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        style: MinSize, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int,
        lineHeight: Long, fontFamily: Any?, decoration: Any?, lineBreak: Int, mask: Int,
    ): MinSize =
        if (mask and 0x20000 != 0) style else MinSize(style.textStyle.copy(lineHeight = PackedConfig.unit(lineHeight)))
}

/** Compose's packed TextUnit: the unit [type] in the high bits, the raw bits of [value] in the low 32. */
object TextUnits {
    @JvmStatic
    fun pack(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** The weight the card's channel name is emphasised in. */
object Weights {
    @JvmField val EMPHASIS: FontWeight = FontWeight.SemiBold
}

/** The status chip's pill. */
object ChipShapes {
    @JvmField val ROUNDED: Shape = CircleShape
}

/** The scrim over the whole card. */
object BackdropShapes {
    @JvmField val FULL: Shape = RectangleShape
}

object Background {
    /** [modifier] clipped to [shape]. */
    @JvmStatic
    fun clip(modifier: Combinable, shape: Shape): Combinable = modifier.then(Modifier.clip(shape))
}
