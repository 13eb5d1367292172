package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The update chip that [MiscUtilKt.UpdateBanner] draws (its body was lost; written from that call). */
object UpdateActions {
    /**
     * The chip: [label] in [labelModifier], spoken as [spoken] with [progressText] as its state; a click runs
     * [onClick] (labelled [actionLabel]) and a long press [onDismiss], while [enabled]. It keeps the compiled calling
     * convention of its caller: the composer as it holds it and its changed flags.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        label: String,
        spoken: String,
        onClick: Supplier2<*>?,
        modifier: Combinable,
        onDismiss: Supplier2<*>?,
        actionLabel: String?,
        progressText: String?,
        enabled: Boolean,
        labelModifier: Combinable,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        val clickable = if (onClick != null || onDismiss != null) {
            Modifier.combinedClickable(
                enabled = enabled,
                onClickLabel = actionLabel,
                onLongClick = onDismiss?.let { { it.invoke() } },
                onClick = { onClick?.invoke() },
            )
        } else {
            Modifier
        }
        Row(
            modifier
                .semantics {
                    contentDescription = spoken
                    if (progressText != null) stateDescription = progressText
                }
                .then(clickable)
                .background(Color(0x33FFFFFF), RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 6.dp),
        ) {
            BasicText(label, labelModifier, style = TextStyle(color = Color.White))
        }
    }
}
