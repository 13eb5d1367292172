package unnamed

import android.graphics.Typeface

/**
 * The caption styles the device's caption settings make (ProviderHolder.captionStyle; written from that call): an
 * attribute the viewer has not set (null) keeps the default style's.
 */
object SubtitleStyles {
    @JvmStatic
    fun defaults(): CaptionStyle = CaptionStyle.DEFAULT

    @JvmStatic
    fun create(
        foregroundColor: Int?,
        backgroundColor: Int?,
        windowColor: Int?,
        edgeType: Int?,
        edgeColor: Int?,
        typeface: Typeface?,
        fontScale: Float,
    ): CaptionStyle {
        val defaults = CaptionStyle.DEFAULT
        return CaptionStyle(
            foregroundColor ?: defaults.foregroundColor,
            backgroundColor ?: defaults.backgroundColor,
            fontScale,
            windowColor ?: defaults.windowColor,
            edgeType ?: defaults.edgeType,
            edgeColor ?: defaults.edgeColor,
            typeface,
        )
    }
}
