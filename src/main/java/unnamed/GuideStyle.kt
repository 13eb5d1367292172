package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.time.Duration
import java.time.Instant

/*
 * The programme guide's sizes, colours, text styles and time window (GuideTimelineKt's and GuidePreviewKt's
 * GuideDimens, GuideColors, GuideTypography, GuideTimes). No first-commit file holds their values: the sizes fit a
 * 960 by 540 dp TV screen and the colours are the app's palette (PlayerStrings); these are this build's choices.
 */

/** The guide's sizes in dp. */
object GuideDimens {
    @JvmField val guideWidth = 960f
    @JvmField val horizontalInset = 48f
    @JvmField val rulerTop = 24f
    @JvmField val rulerHeightMin = 28f
    @JvmField val rulerHeightMax = 36f
    @JvmField val rowHeightMin = 56f
    @JvmField val rowHeightMax = 72f
    @JvmField val rowGap = 8f
    @JvmField val rowsTopGap = 8f
    @JvmField val nowStemHeight = 8f
    @JvmField val nowStemWidth = 2f
    @JvmField val nowPillPadding = 8f
    @JvmField val nowPillGap = 8f
    @JvmField val cellCornerRadius = 8f
    @JvmField val cellShape = DpCornerSize(cellCornerRadius).let { RoundedShape(it, it, it, it) }
    @JvmField val cellPadding = 10f
    @JvmField val timeTitleSpacing = 8f
    @JvmField val minCellWidth = 4f
    @JvmField val minWidthForTime = 96f
    @JvmField val minWidthForTitle = 40f

    // The preview card (GuidePreviewKt): its line heights and title size run from MIN to MAX with the font scale.
    @JvmField val MIN_SCALE = 20f
    @JvmField val MAX_SCALE = 26f
    @JvmField val TOP_PADDING = 48f
    @JvmField val TOP_GAP = 24f
    @JvmField val BLOCK_GAP = 400f
    @JvmField val BLOCK_END = 480f
    @JvmField val CORNER_SHAPE = DpCornerSize(12f).let { RoundedShape(it, it, it, it) }
    @JvmField val IDLE_NAME_PADDING = 24f
    @JvmField val CHIP_START_PADDING = 24f
    @JvmField val CHIP_BOTTOM_PADDING = 16f
    @JvmField val CHIP_MIN_HEIGHT = 28f
    @JvmField val CHIP_MAX_HEIGHT = 36f
    @JvmField val CHIP_MAX_WIDTH = 320f
    @JvmField val CHIP_HORIZONTAL_PADDING = 12f
    @JvmField val DETAILS_TOP_PADDING = 24f
    @JvmField val DETAILS_SPACING = 6f
    @JvmField val TITLE_MIN_SIZE = 28f
    @JvmField val TITLE_MAX_SIZE = 34f
    @JvmField val PROGRESS_HEIGHT = 4f
    @JvmField val OK_PILL_SPACING = 12f

    /** The screen height the rows share, below the ruler. */
    private const val screenHeight = 540f

    /** Where [fontScale] lies between 1.0 and 1.3, from 0 to 1 (the guide's font-scale step). */
    @JvmStatic
    fun scaleFraction(fontScale: Float): Float = ((fontScale - 1f) / 0.3f).coerceIn(0f, 1f)

    /** How many channel rows fit below the ruler at [fontScale]. */
    @JvmStatic
    fun visibleRowCount(fontScale: Float): Int {
        val fraction = scaleFraction(fontScale)
        val rowsTop = rulerTop + fraction * (rulerHeightMax - rulerHeightMin) + rulerHeightMin + nowStemHeight + rowsTopGap
        val pitch = fraction * (rowHeightMax - rowHeightMin) + rowHeightMin + rowGap
        return ((screenHeight - rowsTop - horizontalInset / 2) / pitch).toInt().coerceAtLeast(1)
    }
}

/** The guide's colours, as the packed longs of Compose's Color. */
object GuideColors {
    @JvmField val textPrimary: Long = PlayerStrings.textPrimary
    @JvmField val textSecondary: Long = PlayerStrings.textSecondary
    @JvmField val nowBackground: Long = PlayerStrings.backgroundColorD
    @JvmField val futureBackground: Long = PlayerStrings.backgroundColorC
    @JvmField val pastBackground: Long = PlayerStrings.backgroundColorB
    @JvmField val emptyBackground: Long = PlayerStrings.backgroundColorB
    @JvmField val selectedBackground: Long = PlayerStrings.FOCUSED_CONTAINER
    @JvmField val selectedContent: Long = PlayerStrings.FOCUSED_CONTENT
    @JvmField val selectedTime: Long = PlayerStrings.FOCUSED_SECONDARY
    @JvmField val nowPillBackground: Long = PlayerStrings.accentColor
    @JvmField val nowPillBorder: Long = PlayerStrings.ColorSecondary
}

/** The guide's text styles. */
object GuideTypography {
    @JvmField val ruler = AppTextStyle(TextStyle(fontSize = 14.sp, lineHeight = 18.sp))
    @JvmField val label = AppTextStyle(TextStyle(fontSize = 13.sp, lineHeight = 16.sp))
    @JvmField val title = AppTextStyle(TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium))
    @JvmField val channelName = AppTextStyle(TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold))

    /** [style] in [weight]. */
    @JvmStatic
    fun withWeight(style: AppTextStyle, weight: FontWeight): AppTextStyle = AppTextStyle(style.textStyle.copy(fontWeight = weight))
}

/** The guide's time window. */
object GuideTimes {
    /**
     * The window the guide shows from [windowStart]: four hours, at 3.15 dp a minute a little wider than the timeline
     * (a cell that runs to the window's end takes the timeline's remaining width).
     */
    @JvmField val window: Duration = Duration.ofHours(4)

    @JvmStatic
    fun windowEnd(windowStart: Instant): Instant = windowStart.plus(window)
}
