@file:JvmName("VodCardKt")

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The browse card's size and corner (dp): PlayerDefaults.DEFAULT_BOUNDS, the row's card slot. */
private const val CARD_WIDTH = 102f
private const val CARD_HEIGHT = 153f
private const val CARD_CORNER = 13f

/**
 * A film's card in a browse row or the full list (VodBrowseKt; its body was lost): [item]'s title (after [prefix],
 * when there is one) and its line under it on the card's face, a bar of [progress] (0 to 1) along the bottom when
 * the film was started, a border while focused. A press calls [onSelect], a long press [onLongSelect], and
 * [onFocused] (none in a row) hears the card take the focus. [description] is what is spoken for it; [smallPadding]
 * insets the texts and [padding] the bar. It keeps the compiled calling convention of its callers: the composer as
 * they hold it and their changed and default flags.
 */
@Suppress("UNUSED_PARAMETER")
fun VodCard(
    item: CardItem, onSelect: Supplier2<*>, modifier: Combinable?, description: String, progress: Float?,
    onFocused: Supplier2<*>?, prefix: String?, onLongSelect: Supplier2<*>?, smallPadding: Float, padding: Float,
    composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        Card(item, onSelect, modifier ?: Modifier, description, progress, onFocused, prefix, onLongSelect, smallPadding, padding)
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Card(
    item: CardItem, onSelect: Supplier2<*>, modifier: Modifier, description: String, progress: Float?,
    onFocused: Supplier2<*>?, prefix: String?, onLongSelect: Supplier2<*>?, smallPadding: Float, padding: Float,
) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    if (onFocused != null) {
        LaunchedEffect(focused) { if (focused) onFocused.invoke() }
    }
    val shape = RoundedCornerShape(CARD_CORNER.dp)
    Box(
        modifier.size(CARD_WIDTH.dp, CARD_HEIGHT.dp)
            .background(Color(PlayerStrings.cardBackground.toULong()), shape)
            .border(if (focused) 3.dp else 1.dp, Color((if (focused) PlayerStrings.focus else PlayerStrings.outline).toULong()), shape)
            .combinedClickable(
                interactionSource = interaction, indication = null,
                onLongClick = if (onLongSelect != null) { { onLongSelect.invoke() } } else null,
            ) { onSelect.invoke() }
            .semantics { contentDescription = description },
    ) {
        val title = if (prefix.isNullOrEmpty()) item.title else "$prefix ${item.title}"
        Column(Modifier.align(Alignment.Center).padding(smallPadding.dp)) {
            StyledText(title, CardTexts.body.style.textStyle, PlayerStrings.primary, Modifier, 4, null)
            val subtitle = item.subtitle
            if (!subtitle.isNullOrEmpty()) {
                StyledText(subtitle, CardTexts.caption.style.textStyle, PlayerStrings.NORMAL, Modifier, 1, null)
            }
        }
        if (progress != null) {
            val shown = progress.coerceIn(0f, 1f)
            Box(
                Modifier.align(Alignment.BottomStart).padding(padding.dp).fillMaxWidth().height(3.dp)
                    .background(Color(PlayerStrings.progressTrack.toULong())),
            ) {
                Box(Modifier.fillMaxWidth(shown).height(3.dp).background(Color(PlayerStrings.progressColor.toULong())))
            }
        }
    }
}
