package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The colours of a tab ([StatusBanner.showBanner]), from the app's palette [PlayerStrings]: its text
 * [container] (not selected) and [errorContainer] (selected), [highlight] for the text while pressed, and
 * [outline], the fill of a focused tab.
 */
object BannerColors {
    @JvmField val container: Long = PlayerStrings.NORMAL
    @JvmField val errorContainer: Long = PlayerStrings.text
    @JvmField val highlight: Long = PlayerStrings.SELECTED
    @JvmField val outline: Long = PlayerStrings.ColorAccent
}

/** The shape of a medium control (a tab). */
object ShapeTokens {
    @JvmField val medium: CornerBasedShape = RoundedCornerShape(8.dp)
}

/** Colours as the packed longs of Compose's [Color]. */
object ColorTokens {
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
}

/** A border: its [width] in dp (none at 0) and [color]. */
class BorderSpec(@JvmField val width: Float, @JvmField val color: Long) {
    companion object {
        /** No border. */
        @JvmField val DEFAULT: BorderSpec = BorderSpec(0f, ColorTokens.TRANSPARENT)
    }
}

/** The remembered interaction source of a control, made on its first composition ([StringHelpers.collectNode]). */
object InteractionSources {
    /** No interaction source (the players' screen reports none). */
    @JvmField val NONE: androidx.compose.foundation.interaction.MutableInteractionSource? = null

    @JvmStatic
    fun create(composer: Composer): EventChannel = StringHelpers.collectNode(composer)
}
