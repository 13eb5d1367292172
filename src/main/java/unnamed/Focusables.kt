package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource

/** Foundation's focusable modifier; a set bit of [defaults] keeps that argument's default (bit 1 enabled, bit 2 the interaction source). */
object Focusables {
    @JvmStatic
    fun focusable(modifier: Combinable, enabled: Boolean, interactionSource: MutableInteractionSource?, defaults: Int): Combinable =
        modifier.then(androidx.compose.ui.Modifier.focusable(if (defaults and 1 != 0) true else enabled, interactionSource))
}
