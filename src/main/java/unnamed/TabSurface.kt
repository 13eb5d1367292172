package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.dp

/**
 * A clickable surface for a tab ([BannerSurface]): [content] on [containerColor] in [shape], which turns
 * [focusedContainerColor] while focused, with [border] around it; a click calls [onClick] and a long click
 * [onLongClick] (none when null), reported to [interactionSource].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabSurface(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    shape: Shape,
    border: BorderSpec,
    containerColor: Long,
    focusedContainerColor: Long,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val focused by interactionSource.collectIsFocusedAsState()
    val fill = if (focused) focusedContainerColor else containerColor
    var surface = modifier.clip(shape).background(Color(fill.toULong()), shape)
    if (border.width > 0f) {
        surface = surface.border(border.width.dp, Color(border.color.toULong()), shape)
    }
    Box(
        modifier = surface.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = onLongClick,
            onClick = onClick,
        ),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** A tab's label ([BannerContent]): [icon] (when given) and [text] in [role], both in [color], side by side. */
@Composable
fun TabLabel(icon: VectorIcon?, text: String, role: TypeRole, color: Long) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            TabIcon(icon, color)
        }
        RoleText(text, role, color, Modifier, role.maxLines)
    }
}

/** [icon]'s paths (drawn on a 24 by 24 grid) in [color], 20 dp square. */
@Composable
internal fun TabIcon(icon: VectorIcon, color: Long) {
    val tint = Color(color.toULong())
    Canvas(Modifier.size(20.dp)) {
        val factor = size.minDimension / 24f
        scale(factor, factor, pivot = androidx.compose.ui.geometry.Offset.Zero) {
            (icon.fillPath.value as Path?)?.let { drawPath(it, tint) }
            drawPath(icon.strokePath.value as Path, tint, style = Stroke(width = icon.strokeWidth))
        }
    }
}
