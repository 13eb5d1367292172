package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.norverio.R

/*
 * The PIN screen's lost building blocks, written from PinScreenKt's calls on the served Compose foundation: its
 * sizes, the keypad, the key hint, the border modifier, its semantics and key lambdas and its restart. Each
 * composable keeps its caller's compiled calling convention (the app's Composer and the changed flags).
 */

/** The PIN screen's sizes, in dp, and the entry boxes' shape. */
object PinDimens {
    @JvmField val screenPaddingStart = 48f
    @JvmField val screenPaddingTop = 48f
    @JvmField val contentMaxWidth = 420f
    @JvmField val headlineGap = 8f
    @JvmField val instructionGap = 24f
    @JvmField val boxSpacing = 12f
    @JvmField val boxWidth = 56f
    @JvmField val boxHeight = 64f
    @JvmField val boxShape: Shape = RoundedCornerShape(8.dp)
    @JvmField val borderWidth = 1f
    @JvmField val focusedBorderWidth = 3f
    @JvmField val dotSize = 14f
    @JvmField val boxesGap = 16f
    @JvmField val statusMinHeight = 48f
    @JvmField val statusGap = 16f

    /** The keypad sits right of the content column (start padding past the column's widest). */
    @JvmField val keypadPaddingStart = 520f
    @JvmField val keypadPaddingTop = 48f
    @JvmField val keySize = 64f
    @JvmField val keyGap = 12f
    @JvmField val announcementSize = 1f
}

/** A border of [width] dp in the packed [color], drawn in [shape] (foundation's `border`). */
object BorderModifiers {
    @JvmStatic
    fun border(modifier: Combinable, width: Float, color: Long, shape: Shape): Combinable =
        modifier.then(Modifier.border(width.dp, Color(color.toULong()), shape))
}

/**
 * The PIN pad: digits 1 to 9 in three rows, then 0 and the delete key. A key press types its digit into [onDigit] (or
 * deletes through [onDelete]) only while [enabled]; while [locked] the keys are dimmed. The pad takes the focus of
 * [areaFocus] (the place of the Home grid it stands in) and its first key that of [firstKeyFocus]; the up key on the
 * top row leaves the pad through [onExitUp].
 */
object PinKeypad {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun keypad(
        enabled: Boolean, onDigit: Invokable, onDelete: Supplier2<*>, areaFocus: Deferred2, firstKeyFocus: Deferred2,
        modifier: Combinable?, locked: Boolean, onExitUp: Supplier2<*>, composer: Composer, changed: Int,
    ) = compose(composer) {
        Keypad(enabled, onDigit, onDelete, areaFocus, firstKeyFocus, modifier ?: Modifier, locked, onExitUp)
    }
}

@Composable
private fun Keypad(
    enabled: Boolean, onDigit: Invokable, onDelete: Supplier2<*>, areaFocus: Deferred2, firstKeyFocus: Deferred2,
    modifier: Modifier, locked: Boolean, onExitUp: Supplier2<*>,
) {
    val gap = Arrangement.spacedBy(PinDimens.keyGap.dp)
    Column(modifier.focusRequester(areaFocus.real).focusGroup().testTag("pin.keypad"), verticalArrangement = gap) {
        for (row in 0 until 3) {
            Row(horizontalArrangement = gap) {
                for (column in 1..3) {
                    val digit = row * 3 + column
                    PinKey(digit.toString(), null, "pin.key.$digit", enabled, locked,
                        if (digit == 1) firstKeyFocus else null, if (row == 0) onExitUp else null) { onDigit.invoke(digit) }
                }
            }
        }
        Row(horizontalArrangement = gap) {
            Spacer(Modifier.size(PinDimens.keySize.dp))
            PinKey("0", null, "pin.key.0", enabled, locked, null, null) { onDigit.invoke(0) }
            PinKey("⌫", stringResource(R.string.pin_delete), "pin.key.delete", enabled, locked, null, null) { onDelete.invoke() }
        }
    }
}

@Composable
private fun PinKey(
    label: String, description: String?, tag: String, enabled: Boolean, locked: Boolean, focus: Deferred2?,
    onExitUp: Supplier2<*>?, onPress: () -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    var keyModifier: Modifier = Modifier.size(PinDimens.keySize.dp)
    if (focus != null) keyModifier = keyModifier.focusRequester(focus.real)
    if (onExitUp != null) {
        keyModifier = keyModifier.onKeyEvent {
            if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp) {
                onExitUp.invoke()
                true
            } else {
                false
            }
        }
    }
    val border = if (focused) PlayerStrings.focus else PlayerStrings.outline
    Box(
        keyModifier
            .alpha(if (locked) 0.4f else 1f)
            .background(Color(PlayerStrings.surface.toULong()), PinDimens.boxShape)
            .border((if (focused) PinDimens.focusedBorderWidth else PinDimens.borderWidth).dp, Color(border.toULong()), PinDimens.boxShape)
            // The key keeps its focus while entry is blocked; a press then does nothing.
            .clickable(interactionSource = interaction, indication = null) { if (enabled) onPress() }
            .semantics {
                if (description != null) contentDescription = description
                if (!enabled) disabled()
            }
            .testTag(tag),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(label, style = FontFamilies.monospace.textStyle.copy(color = Color(PlayerStrings.textPrimary.toULong())))
    }
}

/** A remote key's hint: the key's name in an outlined box, then what it does. */
object KeyHints {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun hint(keyLabel: String, action: String, modifier: Combinable?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val shape = RoundedCornerShape(4.dp)
                BasicText(
                    keyLabel,
                    Modifier.border(1.dp, Color(PlayerStrings.outline.toULong()), shape).padding(horizontal = 8.dp, vertical = 2.dp),
                    style = FontFamilies.condensed.textStyle.copy(color = Color(PlayerStrings.textPrimary.toULong())),
                )
                BasicText(action, style = FontFamilies.condensed.textStyle.copy(color = Color(PlayerStrings.textSecondary.toULong())))
            }
        }
}

/** The entry boxes' one accessible node: the spoken count ("2 of 4 digits entered"), disabled while the PIN is checked. */
class BooleanTextLambda(@JvmField val checking: Boolean, @JvmField val entered: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = entered
        if (checking) semantics.disabled()
        return Unit
    }
}

/** A text as a node's content description; kind 16, the PIN screen's announcement box, also reads it out when it changes. */
class TextLambda(@JvmField val text: Any?, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = text as String
        if (kind.toInt() == 16) semantics.liveRegion = LiveRegionMode.Polite
        return Unit
    }
}

/** The PIN status line is read out when it changes (a polite live region). */
class PinStatusSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
        return Unit
    }
}

/** The PIN pad's keys: the back key closes the pad through [action] (on its release; its press is consumed too). */
class ActionKeyLambda(@JvmField val action: Supplier2<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        if (key.key != Key.Back) return false
        if (key.type == KeyEventType.KeyUp) action.invoke()
        return true
    }
}

/** Restart lambda of [PinScreenKt.pinScreen]: the same arguments, with the resolved modifier. */
class PinScreenRestart(
    @JvmField val selection: PinEntryState,
    @JvmField val onDigit: Invokable,
    @JvmField val onDelete: Supplier2<*>,
    @JvmField val areaFocus: Deferred2,
    @JvmField val firstKeyFocus: Deferred2,
    @JvmField val onBack: Supplier2<*>,
    @JvmField val modifier: Combinable?,
    @JvmField val onExitUp: Supplier2<*>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        PinScreenKt.pinScreen(selection, onDigit, onDelete, areaFocus, firstKeyFocus, onBack, modifier, onExitUp,
            composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1), changed1)
        return UnitValue.INSTANCE
    }
}
