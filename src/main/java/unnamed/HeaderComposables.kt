package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/*
 * The bodies of the header's lost composables, on Compose foundation. The compiled callers reach them through the
 * Java entries that keep their calling convention (AppText, TitleBlock, Icon, PainterImages, MiscUtilsKt.ComposeLabeledText).
 */

/** [text] in [style] and [color] (an unspecified colour keeps the style's), cut to [maxLines] with an ellipsis. */
@Composable
fun StyledText(
    text: String,
    style: TextStyle,
    color: Long,
    modifier: Modifier,
    maxLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(TextStyle(color = Color(color.toULong()))),
        onTextLayout = onTextLayout,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/** Two lines of text, end-aligned, at the header's top end: [first] above [second]. */
@Composable
fun HeaderClock(first: String, second: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        StyledText(first, AppTypography.clockStyle.textStyle, AppColors.secondaryText, Modifier, 1, null)
        StyledText(second, AppTypography.titleStyle.textStyle, AppColors.primaryText, Modifier, 1, null)
    }
}

/** [icon] at [size] dp in the primary text colour, a button described by [label] that runs [onClick]. */
@Composable
fun ClickableIcon(icon: MaterialIcon, modifier: Modifier, label: String?, onClick: () -> Unit, size: Float) {
    Image(
        imageVector = icon.vector,
        contentDescription = label,
        modifier = modifier.size(size.dp).clickable(role = Role.Button, onClick = onClick),
        colorFilter = ColorFilter.tint(Color(AppColors.primaryText.toULong())),
    )
}

/** [painter] as a decorative image. */
@Composable
fun PainterImage(painter: Painter, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, alpha: Float) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
    )
}
