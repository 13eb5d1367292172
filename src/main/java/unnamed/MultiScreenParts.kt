package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import kotlinx.coroutines.CoroutineScope

/*
 * The lost pieces of the multi-view screen (MultiScreenComposables), written from its lines: the launched effects
 * that fade its layers, move focus and close it, the graphics-layer blocks that apply the fades, and its semantics
 * blocks. The trailing constructor arguments (the continuation, a kind byte) are the compiled lambdas' own.
 */

@Suppress("UNCHECKED_CAST")
private fun launch(block: suspend CoroutineScope.() -> Unit, scope: Any?, continuation: Any?): Any? =
    (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)

/** How long the screen's fades take (the first commit keeps no value; a choice). */
private const val FADE_MS = 200

@Suppress("UNCHECKED_CAST")
private suspend fun Animatable<*, *>.fadeTo(target: Float, options: Options4) {
    val alpha = this as Animatable<Float, AnimationVector1D>
    if (options.reduceMotion) alpha.snapTo(target) else alpha.animateTo(target, tween(FADE_MS))
}

/** Fades [alpha] in while [visible] holds and out otherwise (the full-screen name bar, a tile's name). */
class AnimateToVisibility(
    @JvmField val visible: Boolean,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val options: Options4,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        alpha.fadeTo(if (visible) 1f else 0f, options)
    }, scope, continuation)
}

/** A tile's cover follows whether the tile shows a picture. */
class VideoAlphaAnimation(
    @JvmField val tile: TileState,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val options: Options4,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        alpha.fadeTo(if (tile.hasPicture) 1f else 0f, options)
    }, scope, continuation)
}

/**
 * The key-hint row's fade: while full screen or asking whether the viewer is still watching the row goes at once;
 * otherwise it fades to [showHintRow].
 */
class HintsAnimation(
    @JvmField val showHintRow: Boolean,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val fullShown: Boolean,
    @JvmField val stillWatching: Boolean,
    @JvmField val options: Options4,
    continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (fullShown || stillWatching) {
            (alpha as Animatable<Float, AnimationVector1D>).snapTo(0f)
        } else {
            alpha.fadeTo(if (showHintRow) 1f else 0f, options)
        }
    }, scope, continuation)
}

/**
 * Kind 6: the switch between the grid and full screen, behind the screen's overlay ([target], the overlay's alpha):
 * the overlay fades in, [shown] takes the state's full-screen flag, and the overlay fades out again.
 * Kind 7: a tile's sound badge: [shown] takes the tile's sound and [target] fades to it.
 */
class StateAnimation(
    @JvmField val subject: Any,
    @JvmField val target: Animatable<*, *>,
    @JvmField val options: Options4,
    @JvmField val shown: MutableState<Any?>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (kind.toInt() == 6) {
            val fullScreen = (subject as ScreenState).fullScreen
            if (shown.value != fullScreen) {
                target.fadeTo(1f, options)
                shown.value = fullScreen
            }
            target.fadeTo(0f, options)
        } else {
            val hasSound = (subject as TileState).hasSound
            if (hasSound) shown.value = true
            target.fadeTo(if (hasSound) 1f else 0f, options)
            shown.value = hasSound
        }
    }, scope, continuation)
}

/**
 * Puts focus where the screen shows it: on the retry button when it shows, on the full-screen view, or on the
 * focused tile.
 */
class FocusSync(
    @JvmField val retryShown: Boolean,
    @JvmField val retryFocus: Deferred2,
    @JvmField val rootFocus: Deferred2,
    @JvmField val tileFocus: List<*>,
    @JvmField val state: ScreenState,
    @JvmField val showingFull: MutableState<Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        val requester = when {
            retryShown -> retryFocus
            showingFull.value == true -> rootFocus
            else -> tileFocus.getOrNull(state.focusedIndex) as Deferred2?
        }
        requester?.requestFocus(7)
    }, scope, continuation)
}

/** Kind 1: when the model asks the screen to close, [onClose] runs. */
class CloseEffect(
    @JvmField val onClose: Supplier2<*>,
    @JvmField val screenState: MutableState<Any?>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if ((screenState.value as ScreenState).closeRequested) onClose.invoke()
    }, scope, continuation)
}

/** A graphics layer whose alpha follows [alpha] (the name bar, the overlay, a tile's cover, badge or hints). */
class AnimatedAlpha(@JvmField val alpha: Animatable<*, *>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as GraphicsLayerScope).alpha = (alpha.value as Number).toFloat()
        return Unit
    }
}

/** A graphics layer of a fixed [alpha] (a tile's bar, as visible as the more visible of its parts). */
class FixedAlpha(@JvmField val alpha: Float, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as GraphicsLayerScope).alpha = alpha
        return Unit
    }
}

/** The block of a clearAndSetSemantics that sets nothing: the layer is hidden from accessibility services. */
class ClearedSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? = Unit
}

/** The screen's pane title (kind 14). */
class PaneDescription(@JvmField val title: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).paneTitle = title
        return Unit
    }
}

/** A tile as accessibility reads it: its [description], and its click under [actionLabel] choosing tile [index]. */
class TileSemantics(
    @JvmField val description: String,
    @JvmField val actionLabel: String?,
    @JvmField val onTileClick: Invokable,
    @JvmField val index: Int,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = description
        semantics.onClick(actionLabel) {
            onTileClick.invoke(index)
            true
        }
        return Unit
    }
}
