package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The see-all cell at the end of a film browse row (ImportHelpers.SeeAllButton, VodBrowseKt's call; its body was
 * lost): a card-sized tile with the label and the row's count under it, a border while focused; a press opens the
 * row's full list through [onClick]. [description] is what is spoken for it. A [width] or [height] of 0 (the row's
 * call) takes the film card's (102 by 153 dp, a choice: the row's card slot).
 */
object SeeAllCell {
    @JvmStatic
    fun draw(
        label: String, countText: String?, description: String?, onClick: Function0<*>, modifier: Modifier?,
        width: Float, height: Float, composer: Composer,
    ) {
        val body: @Composable () -> Unit = {
            Cell(label, countText, description, onClick, modifier ?: Modifier, if (width > 0f) width else 102f, if (height > 0f) height else 153f)
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
        composer.sync()
    }
}

@Composable
private fun Cell(label: String, countText: String?, description: String?, onClick: Function0<*>, modifier: Modifier, width: Float, height: Float) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val shape = RoundedCornerShape(13.dp)
    var cell = modifier.size(width.dp, height.dp)
        .background(Color(PlayerStrings.cardBackground.toULong()), shape)
        .border(if (focused) 3.dp else 1.dp, Color((if (focused) PlayerStrings.focus else PlayerStrings.outline).toULong()), shape)
        .clickable(interactionSource = interaction, indication = null) { onClick.invoke() }
    if (!description.isNullOrEmpty()) cell = cell.semantics { contentDescription = description }
    Column(cell.padding(8.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        StyledText(label, CardTexts.body.style.textStyle, PlayerStrings.primary, Modifier, 2, null)
        if (!countText.isNullOrEmpty()) {
            StyledText(countText, CardTexts.caption.style.textStyle, PlayerStrings.NORMAL, Modifier, 1, null)
        }
    }
}
