@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult

/**
 * A text with a test tag: [text] in [style] and [color], at most [maxLines] lines, tagged [tag], with [modifier]
 * (none when null or bit 0x20 of [defaults] is set); [onTextLayout], when given, gets the laid-out text. [extra] is a
 * parameter every caller leaves at its default (0). It keeps the compiled calling convention of its callers: the
 * composer as they hold it and their changed and default flags.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ComposeLabeledText(
    text: String,
    style: AppTextStyle,
    color: Long,
    tag: String,
    maxLines: Int,
    modifier: Combinable?,
    extra: Int,
    onTextLayout: Invokable?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val shown: Modifier = if (defaults and 0x20 != 0 || modifier == null) Modifier else modifier
    val layout: ((TextLayoutResult) -> Unit)? =
        if (defaults and 0x80 != 0 || onTextLayout == null) null else { result -> onTextLayout.invoke(result) }
    val body: @Composable () -> Unit = {
        StyledText(text, style.textStyle, color, shown.testTag(tag), maxLines, layout)
    }
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}

/** [ComposeLabeledText] in a text role's style (its lines no more than the role allows). */
fun ComposeLabeledText(
    text: String,
    role: TypeRole,
    color: Long,
    tag: String,
    maxLines: Int,
    modifier: Combinable?,
    extra: Int,
    onTextLayout: Invokable?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = ComposeLabeledText(
    text, AppTextStyle(role.style.textStyle), color, tag, minOf(maxLines, role.maxLines), modifier, extra, onTextLayout,
    composer, changed, defaults,
)
