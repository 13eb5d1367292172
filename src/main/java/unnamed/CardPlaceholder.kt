@file:JvmName("ComposeUtilsKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The place of a card that is still loading (the film browse's rows and list; its body was lost): an empty card of
 * [bounds]' size and corner in the no-picture colours, with [modifier]. It keeps the compiled calling convention of
 * its callers: the composer as they hold it and their changed and default flags.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageContent(bounds: CardSlot, modifier: Combinable?, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        val shape = RoundedCornerShape(bounds.cornerRadius.dp)
        Box(
            (modifier ?: Modifier).size(bounds.width.dp, bounds.height.dp)
                .background(Color(PlayerStrings.noPictureBackground.toULong()), shape)
                .border(1.dp, Color(PlayerStrings.noPictureBorder.toULong()), shape),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}
