package unnamed

import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.viewinterop.AndroidView
import app.norverio.feature.player.multiscreen.MultiScreenDirection
import kotlinx.coroutines.CoroutineScope

/*
 * The multi-view screen's (MultiScreenComposables') lost key, back, accessibility and video pieces, written from its
 * lines over the built model's actions (onMove, onOk, onBack, onStopPlayback, onAnyKey, setSurface).
 */

/** The remote's arrows as the model's moves. */
private val MOVES = mapOf(
    Key.DirectionUp to MultiScreenDirection.UP,
    Key.DirectionDown to MultiScreenDirection.DOWN,
    Key.DirectionLeft to MultiScreenDirection.LEFT,
    Key.DirectionRight to MultiScreenDirection.RIGHT,
)

private val OK_KEYS = setOf(Key.DirectionCenter, Key.Enter, Key.NumPadEnter)

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.call(): Any? = (value as Supplier2<*>).invoke()

/**
 * The screen's keys, each read from the latest state and actions: a press first goes to any key (onAnyKey); one
 * that hid the sound tile's name bar does nothing more, nor does its release. While the switch between the grid and
 * full screen runs, keys wait. The arrows move the focus on the grid (a held arrow moves on), the stop key ends the
 * session, OK acts on its release (not after a long press) and starts the switch's check again ([focusTrigger]).
 * [lastKey], [keyHeld] and [keyHandled] follow the press in progress.
 */
class KeyHandler(
    @JvmField val transition: Animatable<*, *>,
    @JvmField val state: State<*>,
    @JvmField val lastKey: MutableState<Any?>,
    @JvmField val onAnyKey: MutableState<Any?>,
    @JvmField val keyHeld: MutableState<Any?>,
    @JvmField val keyHandled: MutableState<Any?>,
    @JvmField val showingFull: MutableState<Any?>,
    @JvmField val focusTrigger: Counter,
    @JvmField val onStop: MutableState<Any?>,
    @JvmField val onMove: MutableState<Any?>,
    @JvmField val onOk: MutableState<Any?>,
) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        val pressed = key.key
        if (key.type == KeyEventType.KeyDown) {
            if (key.nativeKeyEvent.repeatCount > 0 && lastKey.value == pressed) {
                keyHeld.value = true
            } else {
                lastKey.value = pressed
                keyHeld.value = false
                keyHandled.value = onAnyKey.call() as Boolean
            }
            if (keyHandled.value == true) return true
            if (transition.isRunning) {
                keyHandled.value = true
                return true
            }
            val move = MOVES[pressed]
            return when {
                move != null -> {
                    if (showingFull.value != true && !(state.value as ScreenState).fullScreen) {
                        (onMove.value as Invokable).invoke(move)
                    }
                    true
                }
                pressed == Key.MediaStop -> {
                    keyHandled.value = true
                    onStop.call()
                    true
                }
                else -> pressed in OK_KEYS
            }
        }
        if (key.type != KeyEventType.KeyUp || lastKey.value != pressed) return false
        val act = keyHandled.value != true && keyHeld.value != true && pressed in OK_KEYS
        lastKey.value = null
        keyHeld.value = false
        keyHandled.value = false
        if (act) {
            onOk.call()
            focusTrigger.set(focusTrigger.get() + 1)
        }
        return pressed in OK_KEYS || pressed in MOVES || pressed == Key.MediaStop
    }
}

/**
 * The screen's back: first to any key (a back that hid the name bar does nothing more); while the switch runs it
 * waits; else the model's back (full screen to the grid, the grid to closing), and the switch's check starts again.
 */
class BackAction(
    @JvmField val transition: Animatable<*, *>,
    @JvmField val state: State<*>,
    @JvmField val onAnyKey: MutableState<Any?>,
    @JvmField val showingFull: MutableState<Any?>,
    @JvmField val focusTrigger: Counter,
    @JvmField val onBack: MutableState<Any?>,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        if (onAnyKey.call() as Boolean || transition.isRunning) return Unit
        onBack.call()
        focusTrigger.set(focusTrigger.get() + 1)
        return Unit
    }
}

/** With spoken feedback on, the screen says how it is used (HintSpoken) when it opens or the feedback turns on. */
class AccessibilityEffect(
    @JvmField val viewModel: MultiViewModel,
    @JvmField val spokenFeedback: Boolean,
    @JvmField val accessibility: AccessibilityState,
    continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (spokenFeedback && !viewModel.released) {
                viewModel.soundMode = HintSpoken
                viewModel.publishState(viewModel.currentState())
            }
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/**
 * A tile's video: a surface view, at [aspectRatio] (width to height) centred in [modifier]'s box when known, that
 * hands its surface to [onCreated] (the surface, its size and no continuation) and tells [onReleased] when it goes.
 */
object VideoSurface {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        aspectRatio: Float?, onCreated: SuspendFunction3<Any?, Any?, Any?, Any?>, modifier: Combinable?, fourth: Any?,
        fifth: Any?, onReleased: Supplier2<*>, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            AndroidView(
                factory = { context ->
                    SurfaceView(context).apply {
                        holder.addCallback(object : SurfaceHolder.Callback {
                            override fun surfaceCreated(holder: SurfaceHolder) {
                                onCreated.invoke(holder.surface, holder.surfaceFrame, null)
                            }

                            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                onReleased.invoke()
                            }
                        })
                    }
                },
                modifier = if (aspectRatio != null && aspectRatio > 0f) Modifier.aspectRatio(aspectRatio) else Modifier.fillMaxSize(),
            )
        }
    }
}
