/*
 * Turns a handful of ARGB hex literals into the packed colour longs that callers hand to Compose,
 * under many field names. Each public field is computed once, when the object is first used, by
 * passing a literal through c. Several names share one base literal, so changing a private base
 * colour changes every field built from it. Callers rebuild a Color with Color(field.toULong()),
 * as PlayerInfoOverlay does with text and NORMAL.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, as the packed longs of Compose's [Color] that the compiled callers pass around: a dark TV
 * background, light text, the brand's blue accent, and a light focus fill with dark content for clear contrast.
 */
object PlayerStrings {
    /**
     * Color(Long) reads the literal as 0xAARRGGBB. Its packed ULong value, reinterpreted as a
     * signed Long, keeps the same bits, so Color(result.toULong()) gives back the same colour.
     */
    private fun c(argb: Long): Long = Color(argb).value.toLong()

    /**
     * Object properties initialise in declaration order, so these base colours must stay above the
     * fields that read them. A field moved above them would read 0 and become transparent black.
     */
    private val ink = 0xFF0B0F17
    private val surfaceDark = 0xFF161B26
    private val raised = 0xFF222938
    private val light = 0xFFF2F4F8
    private val soft = 0xFFA9B1C1
    private val dim = 0xFF7C8596
    private val accentBlue = 0xFF3D7BFF
    private val accentLight = 0xFF9DBBFF
    private val red = 0xFFFF6B6B

    // Backgrounds and surfaces.
    @JvmField val background: Long = c(ink)
    @JvmField val baseColor: Long = c(ink)
    @JvmField val backgroundColorA: Long = c(ink)
    @JvmField val backgroundColorB: Long = c(surfaceDark)
    @JvmField val backgroundColorC: Long = c(raised)
    @JvmField val backgroundColorD: Long = c(0xFF2E3647)
    @JvmField val surface: Long = c(surfaceDark)
    /**
     * Alpha 0xF2 (242 of 255) keeps surfaceDark's hue but lets a trace of what lies beneath show
     * through the sheet.
     */
    @JvmField val sheetColor: Long = c(0xF2161B26)
    @JvmField val cardBackground: Long = c(surfaceDark)
    @JvmField val CONTAINER: Long = c(surfaceDark)
    @JvmField val CHIP_BACKGROUND: Long = c(raised)
    @JvmField val IDLE_BACKGROUND: Long = c(raised)
    @JvmField val CONNECTING_BACKGROUND: Long = c(0xFF1E3566)
    /**
     * The ink colour at alpha 0xCC, about 80% opacity, darkens what is behind it without hiding
     * it. SCRIM below uses 0x99, about 60%.
     */
    @JvmField val barBackground: Long = c(0xCC0B0F17)
    @JvmField val n: Long = c(0xCC0B0F17)
    @JvmField val o: Long = c(0xCC0B0F17)
    @JvmField val SCRIM: Long = c(0x990B0F17)
    @JvmField val curtainColor: Long = c(ink)
    @JvmField val noPictureBackground: Long = c(surfaceDark)
    @JvmField val noPictureBorder: Long = c(0xFF2E3647)
    @JvmField val dividerColor: Long = c(0xFF2E3647)
    @JvmField val lineColor: Long = c(0xFF2E3647)
    @JvmField val outline: Long = c(0xFF3A4357)
    @JvmField val progressTrack: Long = c(0xFF2E3647)
    @JvmField val selectedBackground: Long = c(0xFF1E3566)
    @JvmField val TRACK: Long = c(0xFF2E3647)
    /**
     * The light text colour at alpha 0x66 (40%). The info overlay uses it as the progress bar's
     * track behind a fill drawn in text.
     */
    @JvmField val trackColor: Long = c(0x66F2F4F8)

    // Text on the dark background.
    @JvmField val BASE: Long = c(light)
    @JvmField val DEFAULT: Long = c(light)
    @JvmField val NORMAL: Long = c(soft)
    @JvmField val text: Long = c(light)
    @JvmField val textColor: Long = c(raised)
    @JvmField val charColor: Long = c(light)
    @JvmField val textPrimary: Long = c(light)
    @JvmField val primary: Long = c(light)
    @JvmField val primaryColor: Long = c(light)
    @JvmField val PRIMARY_TEXT: Long = c(light)
    @JvmField val HEADLINE_COLOR: Long = c(light)
    @JvmField val titleTextColor: Long = c(light)
    @JvmField val bodyTextColor: Long = c(light)
    @JvmField val labelTextColor: Long = c(light)
    @JvmField val subtitleTextColor: Long = c(light)
    @JvmField val CONTENT: Long = c(light)
    @JvmField val content: Long = c(light)
    @JvmField val contentMuted: Long = c(soft)
    @JvmField val b: Long = c(light)
    @JvmField val textSecondary: Long = c(soft)
    @JvmField val secondary: Long = c(soft)
    @JvmField val secondaryColor: Long = c(soft)
    @JvmField val secondaryText: Long = c(soft)
    @JvmField val SECONDARY: Long = c(soft)
    @JvmField val SECONDARY_TEXT: Long = c(soft)
    @JvmField val captionTextColor: Long = c(soft)
    @JvmField val caption: Long = c(soft)
    @JvmField val c: Long = c(soft)
    @JvmField val MUTED: Long = c(dim)
    @JvmField val MUTED_COLOR: Long = c(dim)
    @JvmField val INACTIVE: Long = c(dim)
    @JvmField val ColorOnSurface: Long = c(soft)
    @JvmField val error: Long = c(red)

    // Accent, selection and focus.
    @JvmField val accentColor: Long = c(accentBlue)
    @JvmField val progressColor: Long = c(accentBlue)
    @JvmField val ACTIVE: Long = c(accentBlue)
    @JvmField val SELECTED: Long = c(accentLight)
    @JvmField val focus: Long = c(accentBlue)
    /**
     * Accent blue at alpha 0x80 (half) for the glow. ColorAccent below uses 0x33 (20%) for a faint
     * tint.
     */
    @JvmField val glowColor: Long = c(0x803D7BFF)
    @JvmField val ColorAccent: Long = c(0x333D7BFF)
    @JvmField val ColorSecondary: Long = c(accentLight)
    @JvmField val ColorActive: Long = c(light)
    @JvmField val ColorOnActive: Long = c(ink)
    /**
     * Focused items invert the scheme: a light fill with ink content. FOCUSED_TRACK is ink at
     * alpha 0x33, so a track stays visible on the light fill.
     */
    @JvmField val FOCUSED_CONTAINER: Long = c(light)
    @JvmField val FOCUSED_CONTENT: Long = c(ink)
    @JvmField val FOCUSED_SECONDARY: Long = c(0xFF3A4357)
    @JvmField val FOCUSED_TRACK: Long = c(0x330B0F17)

    // The side panel's (SidebarRenderer's) colours: its accent, the focused row's outline, the done chip, disabled,
    // hint and pressed texts, and the chosen row's gradient.
    @JvmField val accent: Long = c(accentBlue)
    @JvmField val border: Long = c(light)
    @JvmField val chipBackground: Long = c(raised)
    @JvmField val disabledText: Long = c(dim)
    @JvmField val hintText: Long = c(soft)
    @JvmField val pressedText: Long = c(accentLight)
    /**
     * Both ends share the hue 1F3A7A. gradientEnd's zero alpha makes the chosen row's gradient
     * fade to fully transparent rather than to black.
     */
    @JvmField val gradientStart: Long = c(0xFF1F3A7A)
    @JvmField val gradientEnd: Long = c(0x001F3A7A)
}
