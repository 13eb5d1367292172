package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified

/**
 * Compose foundation's [BasicText] showing [text] in [role]: its style in [color] (an unspecified color keeps the
 * style's), uppercased when the role says so, and shrunk step by step down to the role's smallest font size when it
 * does not fit in [maxLines].
 */
@Composable
fun RoleText(text: String, role: TypeRole, color: Long, modifier: Modifier, maxLines: Int) {
    val style = role.style.textStyle
    val size = style.fontSize
    val minSize = PackedConfig.unit(role.minFontSize)
    val autoSize = if (size.isSpecified && minSize.isSpecified && size.isSp && minSize.isSp && minSize < size) {
        TextAutoSize.StepBased(minFontSize = minSize, maxFontSize = size)
    } else {
        null
    }
    BasicText(
        text = if (role.uppercase) text.uppercase() else text,
        modifier = modifier,
        style = style.merge(TextStyle(color = Color(color.toULong()))),
        maxLines = maxLines,
        autoSize = autoSize,
    )
}
