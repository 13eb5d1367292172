package unnamed

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/*
 * The browse shell's lost pieces (BrowseShellKt.BrowseShell: the stage with the Home content and its top bar, the
 * scrim and the left rail), written from its calls on the served Compose UI. The stage's dimming and the scrim's
 * strength are this build's choices.
 */

/** The shell's modifiers under the names its compiled calls use. */
object ShellModifiers {
    /** A graphics layer that [block] sets up. */
    @JvmStatic
    fun layer(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.graphicsLayer { block.invoke(this) })

    /** [block] draws behind the content. */
    @JvmStatic
    fun drawBehind(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.drawBehind { block.invoke(this) })

    /** The rail's own layer on top of [modifier]: [block] sets it up (the panel's slide). */
    @JvmStatic
    fun chain(modifier: Combinable, block: Invokable): Combinable = layer(modifier, block)
}

/** The stage's layer: dimmed while the rail is open over it ([active] false). */
class StageLayer(@JvmField val kind: Byte, @JvmField val active: Boolean) : Invokable {
    override fun invoke(scope: Any?): Any? {
        (scope as GraphicsLayerScope).alpha = if (active) 1f else DIMMED
        return UnitValue.INSTANCE
    }

    private companion object {
        const val DIMMED = 0.6f
    }
}

/** The scrim over the stage: as dark as the rail is open ([SwitchState.progress]). */
class ScrimClickAction(@JvmField val railState: SwitchState, @JvmField val kind: Byte) : Invokable {
    override fun invoke(scope: Any?): Any? {
        (scope as DrawScope).drawRect(Color.Black.copy(alpha = SCRIM * railState.progress.floatValue))
        return UnitValue.INSTANCE
    }

    private companion object {
        const val SCRIM = 0.4f
    }
}

/** The rail panel's slide: it moves in from the start edge as the panel shows ([Options.progress]). */
class RailPanelLayer(@JvmField val panel: Options, @JvmField val kind: Byte) : Invokable {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as GraphicsLayerScope
        layer.translationX = -(1f - panel.progress.floatValue) * InsetModifiers.RAIL_WIDTH * layer.density
        return UnitValue.INSTANCE
    }
}

/** After each composition, the shell keeps the rail switch it was drawn with. */
class SwitchStateInitializer(@JvmField val last: BooleanArray, @JvmField val enabled: Boolean, @JvmField val kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? {
        last[0] = enabled
        return UnitValue.INSTANCE
    }
}

/** The rail holds focus ([focused], from its focus changes). */
class PopupCallback(@JvmField val focused: MutableState<Any?>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(value: Any?): Any? {
        focused.value = value == true
        return UnitValue.INSTANCE
    }
}

/**
 * When the rail closes ([shown] false: its switch is off) while it held focus, focus goes back to the view (the stage)
 * and [focusReturned] marks it; [lastShown] keeps what the rail was.
 */
class SwitchEffect(
    @JvmField val enabled: Boolean,
    @JvmField val shown: Boolean,
    @JvmField val focused: MutableState<Any?>,
    @JvmField val lastShown: MutableState<Any?>,
    @JvmField val focusReturned: MutableState<Any?>,
    @JvmField val view: View,
    continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (lastShown.value == true && !shown && focused.value == true) {
                focused.value = false
                view.requestFocus()
                focusReturned.value = true
            }
            lastShown.value = shown
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/** The rail's exit key: it closes back to where it was opened from (the content when no part is named). */
class SwitchAction(@JvmField val model: RailModel, @JvmField val onClose: MutableState<Any?>, @JvmField val kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? {
        val trigger = model.trigger
        val target = if (trigger is OpenedByDirectionalKey) trigger.returnTarget else PageLayout.CONTENT
        (onClose.value as Invokable).invoke(target)
        return UnitValue.INSTANCE
    }
}

/**
 * The shell's stage: the content, and over it the top bar slot (its [shown] flag: the stage is not behind the open
 * rail, [BrowseShellKt.enterSpec]); while the top bar shows, the content starts under its slot (the slot's height with
 * its padding above and below). [railShown]: the rail is shown (not full screen).
 */
class StageContent(
    @JvmField val content: DisplayCallback,
    @JvmField val enabled: Boolean,
    @JvmField val showTopBar: Boolean,
    @JvmField val modifier: Combinable,
    @JvmField val topBar: DisplayCallback,
    @JvmField val railShown: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            Box(modifier) {
                val header = if (showTopBar) 2 * LayoutDimens.topBarVerticalPadding + LayoutDimens.topBarHeight else 0f
                Box(Modifier.padding(top = header.dp)) { content.invoke(Composer.of(currentComposer), 0) }
                if (showTopBar) {
                    Box(Modifier.padding(LayoutDimens.topBarHorizontalPadding.dp, LayoutDimens.topBarVerticalPadding.dp)) {
                        topBar.invoke(BrowseShellKt.enterSpec.local.current, Composer.of(currentComposer), 0)
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [BrowseShellKt.BrowseShell]. */
class BrowseShellUpdater(
    @JvmField val model: RailModel, @JvmField val onModeSelected: Invokable, @JvmField val onPaneClick: Supplier2<*>,
    @JvmField val onCountryClick: Supplier2<*>, @JvmField val onClose: Invokable, @JvmField val onBackToLive: Supplier2<*>,
    @JvmField val onBack: Supplier2<*>, @JvmField val topBar: DisplayCallback, @JvmField val modifier: Combinable,
    @JvmField val onPhoneClick: Supplier2<*>?, @JvmField val onMultiClick: Supplier2<*>?, @JvmField val onSecondary: Supplier2<*>?,
    @JvmField val onItemFocused: Invokable, @JvmField val enabled: Boolean, @JvmField val showTopBar: Boolean,
    @JvmField val panel: Options?, @JvmField val content: DisplayCallback, @JvmField val changed: Int,
    @JvmField val changed1: Int, @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        BrowseShellKt.BrowseShell(model, onModeSelected, onPaneClick, onCountryClick, onClose, onBackToLive, onBack, topBar,
            modifier, onPhoneClick, onMultiClick, onSecondary, onItemFocused, enabled, showTopBar, panel, content,
            composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1),
            defaults)
        return UnitValue.INSTANCE
    }
}
