@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * [ComposeLabeledText] for styled text (the film browse list's breadcrumb): [text]'s spans over [role]'s style in
 * [color], at most [maxLines] lines (no more than the role allows), tagged [tag], with [modifier] (none when null or
 * bit 0x20 of [defaults] is set). [extra] is a parameter every caller leaves at its default (0).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ComposeAnnotatedText(
    text: AnnotatedText,
    role: TypeRole,
    color: Long,
    tag: String,
    maxLines: Int,
    modifier: Combinable?,
    extra: Int,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val shown: Modifier = if (defaults and 0x20 != 0 || modifier == null) Modifier else modifier
    val body: @Composable () -> Unit = {
        BasicText(
            text = text.annotatedString,
            modifier = shown.testTag(tag),
            style = role.style.textStyle.merge(TextStyle(color = Color(color.toULong()))),
            overflow = TextOverflow.Ellipsis,
            maxLines = minOf(maxLines, role.maxLines),
        )
    }
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}
