package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.norverio.R

/**
 * The app's fonts (Inter, and Space Grotesk for display text, from res/font) as Compose [FontFamily]s, the text
 * styles of its type scale in them, and [create], which makes a [TypeRole] of a style.
 */
object FontFamilies {
    private val inter: FontFamily = FontFamily(
        Font(R.font.inter_light, FontWeight.Light),
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
        Font(R.font.inter_bold, FontWeight.Bold),
    )

    private val spaceGrotesk: FontFamily = FontFamily(Font(R.font.space_grotesk_bold, FontWeight.Bold))

    @JvmField
    val sansSerif: MinSize = style(spaceGrotesk, FontWeight.Bold, 32.sp, 40.sp)

    @JvmField
    val serif: MinSize = style(inter, FontWeight.SemiBold, 24.sp, 32.sp)

    @JvmField
    val monospace: MinSize = style(inter, FontWeight.Medium, 20.sp, 28.sp)

    @JvmField
    val rounded: MinSize = style(inter, FontWeight.Normal, 16.sp, 24.sp)

    @JvmField
    val condensed: MinSize = style(inter, FontWeight.Medium, 14.sp, 20.sp)

    @JvmField
    val handwritten: MinSize = style(inter, FontWeight.Normal, 12.sp, 16.sp)

    /** The Home screen's headline text ([serif]) and its running text ([rounded]). */
    @JvmField
    val headlineFamily: MinSize = serif

    @JvmField
    val bodyFamily: MinSize = rounded

    /** The text style of [style]. */
    @JvmStatic
    fun textStyle(style: MinSize): AppTextStyle = AppTextStyle(style.textStyle)

    /** The role of running text: [rounded]. */
    @JvmField
    val body: TypeRole = create(rounded)

    /** The role of titles (the player's title text): [serif]. */
    @JvmField
    val title: TypeRole = create(serif)

    /** The role of short labels (a tab's title, a button's text): [condensed]. */
    @JvmField
    val label: TypeRole = create(condensed)

    /** The guide preview's roles: running text, its status chip, its details lines, its title and idle channel name. */
    @JvmField
    val BASE: TypeRole = body

    @JvmField
    val CHIP: TypeRole = label

    @JvmField
    val DETAILS: TypeRole = create(rounded)

    @JvmField
    val TITLE: TypeRole = create(serif)

    @JvmField
    val IDLE_NAME: TypeRole = create(serif)

    /** The side panel's roles: its rows' text, a row's value, a section's second line, its subject and the done chip. */
    @JvmField
    val baseStyle: TypeRole = body

    @JvmField
    val captionStyle: TypeRole = create(condensed)

    @JvmField
    val lineStyle: TypeRole = create(condensed)

    @JvmField
    val titleStyle: TypeRole = create(serif)

    @JvmField
    val chipStyle: TypeRole = label

    /** The search screen's running text and its monospaced line. */
    @JvmField
    val defaultFamily: TypeRole = body

    @JvmField
    val monoFamily: TypeRole = create(monospace)

    /** The role of [role] as text draws it: [resolve]. */
    @JvmStatic
    fun roleOf(role: TypeRole): TypeRole = resolve(role)

    /** [role] over [BASE]: what its style leaves unset comes from the running text's style. */
    @JvmStatic
    fun resolve(role: TypeRole): TypeRole =
        TypeRole(MinSize(BASE.style.textStyle.merge(role.style.textStyle)), role.minFontSize, role.maxLines, role.uppercase)

    @JvmStatic
    fun applyStyle(role: TypeRole, weight: FontWeight): TypeRole = withWeight(role, weight)

    /** A role of [style] with no line limit, its smallest font size the style's own. */
    @JvmStatic
    fun create(style: MinSize): TypeRole = TypeRole(style, 0, 4)

    /** [role] with its text in [weight]; its line limit, smallest size and case stay. */
    @JvmStatic
    fun withWeight(role: TypeRole, weight: FontWeight): TypeRole =
        TypeRole(MinSize(role.style.textStyle.copy(fontWeight = weight)), role.minFontSize, role.maxLines, role.uppercase)

    @JvmStatic
    fun styleWith(role: TypeRole, weight: FontWeight): TypeRole = withWeight(role, weight)

    @JvmStatic
    fun copyWith(role: TypeRole, weight: FontWeight): TypeRole = withWeight(role, weight)

    private fun style(family: FontFamily, weight: FontWeight, size: TextUnit, lineHeight: TextUnit): MinSize =
        MinSize(TextStyle(fontFamily = family, fontWeight = weight, fontSize = size, lineHeight = lineHeight))
}
