package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.dp

/*
 * The country card's lost building blocks (CountryCardComposable's calls), on the served Compose foundation.
 */

/** The scope a themed card gives its content (a column's scope). */
class CardColumnScope(scope: ColumnScope) : ColumnScope by scope

/** The outline of a card's name: the highlighted card's ([PRIMARY]) and the others' ([SECONDARY], none), in dp. */
enum class BorderStyle(@JvmField val width: Float) {
    PRIMARY(2f),
    SECONDARY(0f),
}

/** The cards' text roles (the highlighted card's name, the others' names, the count) and the card's name text. */
object Typography {
    @JvmField val PRIMARY: TypeRole = FontFamilies.title

    @JvmField val SECONDARY: TypeRole = FontFamilies.body

    @JvmField val TITLE: TypeRole = FontFamilies.label

    /**
     * [text] in [role] and [textColor], on at most [maxLines] lines, outlined by [border] in [borderColor]; [subtitle],
     * where there is one, below it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        maxLines: Int, text: String, subtitle: String?, role: TypeRole, borderColor: Long, textColor: Long,
        border: BorderStyle, modifier: Combinable, composer: Composer, changed: Int,
    ) = compose(composer) {
        val outlined = if (border.width > 0f) Modifier.border(border.width.dp, Color(borderColor.toULong())) else Modifier
        RoleText(text, role, textColor, modifier.then(outlined), maxLines)
        if (subtitle != null) RoleText(subtitle, FontFamilies.label, textColor, Modifier, 1)
    }
}

/** A card's tick: [icon]'s paths (drawn on a 24 by 24 grid) in [color], sized by [modifier]. */
object VectorIconViews {
    @JvmStatic
    fun show(icon: VectorIcon, color: Long, modifier: Combinable, composer: Composer) = compose(composer) {
        val tint = Color(color.toULong())
        Canvas(modifier) {
            val factor = size.minDimension / 24f
            scale(factor, factor, pivot = Offset.Zero) {
                (icon.fillPath.value as Path?)?.let { drawPath(it, tint) }
                drawPath(icon.strokePath.value as Path, tint, style = Stroke(width = icon.strokeWidth))
            }
        }
    }
}
