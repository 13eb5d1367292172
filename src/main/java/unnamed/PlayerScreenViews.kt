package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/*
 * The players' screen's (MiscUtilKt.WatchingStatusBar's) lost views and small actions, written from its calls: the
 * info overlay, the spoken announcements, the panel's state, and the error panel's actions.
 */

/** The screen's description for a screen reader. */
class DescriptionSemantics(@JvmField val description: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).contentDescription = description
        return UnitValue.INSTANCE
    }
}

/** The screen behind an open panel: a screen reader skips it. */
class ClearSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).invisibleToUser()
        return UnitValue.INSTANCE
    }
}

/** The info overlay while hidden: a screen reader skips it. */
class VisibilityFlag(@JvmField val kind: Byte, @JvmField val visible: Boolean) : Invokable {
    override fun invoke(p: Any?): Any? {
        if (!visible) (p as SemanticsPropertyReceiver).invisibleToUser()
        return UnitValue.INSTANCE
    }
}

object Backgrounds {
    @JvmField
    val BLACK: Combinable = IdentityModifier.INSTANCE.then(Modifier.background(Color.Black))
}

/** How an announcement is spoken: at once ([assertive]) or after what is being said. */
class Politeness(@JvmField val assertive: Boolean)

/** A text that is not seen but spoken by a screen reader when it changes (a live region). */
object Announcements {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun announce(text: String, modifier: Combinable, assertive: Int, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            BasicText(text, modifier.size(1.dp).graphicsLayer { alpha = 0f }.semantics {
                liveRegion = if (assertive != 0) LiveRegionMode.Assertive else LiveRegionMode.Polite
            })
        }
}

/** The error panel's dismiss: the details and the panel close, and the owner hears of it. */
class DismissAction(
    @JvmField val dialog: MutableState<Any?>,
    @JvmField val expanded: MutableState<Any?>,
    @JvmField val onDismiss: State<Any?>,
    @JvmField val kind: Byte,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        dialog.value = null
        expanded.value = false
        (onDismiss.value as Supplier2<*>).invoke()
        return UnitValue.INSTANCE
    }
}

/** What the info overlay shows. */
data class PlayerInfo(
    val status: PlayerStatus,
    val statusText: String,
    val connecting: Boolean,
    val title: String,
    val positionText: String,
    val durationText: String?,
    val progress: Float,
    val buffering: Boolean,
    val holdHint: Boolean,
    val hint: String,
    val time: String,
    val date: String,
    val error: PlayerOverlayError?,
)

/** The side panel's state ([Options]: whether it is asked open, and its slide-in as it opens and closes). */
object PanelStates {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberPanel(changed: Int, composer: Composer, open: Boolean): Options = composeValue(composer) {
        val panel = remember { Options(open) }
        if (panel.isChecked() != open) panel.checkedState.value = open
        LaunchedEffect(open) {
            animate(panel.progress.floatValue(), if (open) 1f else 0f, animationSpec = tween(250)) { value, _ ->
                panel.progress.set(value)
            }
        }
        panel
    }

    /** The screen behind the panel dims as the panel comes in. */
    @JvmStatic
    fun panelModifier(modifier: Combinable, panel: Options): Combinable =
        modifier.then(Modifier.graphicsLayer { alpha = 1f - 0.4f * panel.progress.floatValue() })
}

/** The info overlay: the title, the status, the progress with its times, the hint and the clock, or the error. */
object PlayerInfoOverlay {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(info: PlayerInfo, onInfoClick: Supplier2<*>?, focus: Deferred2, modifier: Combinable, composer: Composer, changed: Int) =
        compose(composer) {
            val light = Color(PlayerStrings.text.toULong())
            val soft = Color(PlayerStrings.NORMAL.toULong())
            Box(modifier.fillMaxSize()) {
                Row(Modifier.align(Alignment.TopEnd).padding(48.dp), Arrangement.spacedBy(8.dp)) {
                    BasicText(info.time, style = WatchingTextStyles.times.textStyle.copy(color = light))
                    BasicText(info.date, style = WatchingTextStyles.caption.textStyle.copy(color = soft))
                }
                Column(
                    Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(48.dp)
                        .focusRequester(focus.real).focusable(info.error != null),
                    Arrangement.spacedBy(8.dp),
                ) {
                    val error = info.error
                    if (error != null) {
                        BasicText(error.label, style = WatchingTextStyles.status.textStyle.copy(color = soft))
                        BasicText(error.headline, style = WatchingTextStyles.title.textStyle.copy(color = light))
                        BasicText(error.line, style = WatchingTextStyles.status.textStyle.copy(color = soft))
                        return@Column
                    }
                    if (info.statusText.isNotEmpty()) {
                        BasicText(info.statusText, style = WatchingTextStyles.status.textStyle.copy(color = soft))
                    }
                    BasicText(info.title, style = WatchingTextStyles.title.textStyle.copy(color = light), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    LinearProgress.bar(info.progress, IdentityModifier.INSTANCE.then(Modifier.fillMaxWidth()),
                        PlayerStrings.text, PlayerStrings.trackColor, Composer.of(currentComposer))
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                        BasicText(info.positionText, style = WatchingTextStyles.times.textStyle.copy(color = light))
                        info.durationText?.let { BasicText(it, style = WatchingTextStyles.times.textStyle.copy(color = soft)) }
                    }
                    if (info.holdHint) {
                        BasicText(info.hint, style = WatchingTextStyles.caption.textStyle.copy(color = soft))
                    }
                }
            }
        }
}
