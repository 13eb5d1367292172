package unnamed

import android.content.res.Resources
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.testTag
import app.norverio.R
import kotlinx.coroutines.CoroutineScope

/*
 * The players' screen's (MiscUtilKt.WatchingStatusBar's) lost input and layer pieces, written from its calls: the key
 * handler, the interaction modifier, the layer over the video and its alpha, the spoken track and status texts, and
 * the error code's text.
 */

/** A key handler the screen's owner may give; it sees each key first and answers whether it took it. */
fun interface GestureCallback {
    fun onKey(event: KeyEvent): Boolean
}

/**
 * The players' keys (the screen's onKeyEvent; the class's body was lost). Minimized, keys go to [minimizedEventState]'s
 * handler. Otherwise every key shows the controls again ([tapCount]); OK or play/pause plays or pauses ([tapState]; in
 * the error state it retries, [infoClickState]), play and pause keys play ([doubleTapState]) and pause
 * ([longPressState]); left/right and rewind/fast-forward hold a seek while down ([dragState], one step back or
 * forward, every [SEEK_STEP_MS] while held) and end it when let go ([dragEndState]); up, down and menu open the panel
 * ([expanded], [interactionState]); back is the screen's back ([backState]; with none, or while the panel is open, the key
 * goes on: to the panel's own back, which leaves an audio or subtitle pane first). [gestureFlags] keeps whether OK went down
 * on this screen, so an OK still held from the screen before doesn't act here.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class PlayerGestures(
    private val status: PlayerStatus,
    private val gestureFlags: BooleanArray,
    private val gesture: GestureCallback?,
    private val expanded: MutableState<Any?>,
    private val tapCount: MutableIntState,
    private val isMinimized: Boolean,
    private val interactionState: MutableState<Any?>,
    scope: CoroutineScope,
    snapOffset: Deferred2,
    dragOffset: Deferred2,
    private val tapState: MutableState<Any?>,
    private val doubleTapState: MutableState<Any?>,
    private val longPressState: MutableState<Any?>,
    private val dragState: MutableState<Any?>,
    private val dragEndState: MutableState<Any?>,
    private val infoClickState: MutableState<Any?>,
    private val backState: MutableState<Any?>,
    private val minimizedEventState: MutableState<Any?>,
) : Invokable {
    override fun invoke(p1: Any?): Any {
        val event = p1 as KeyEvent
        if (gesture?.onKey(event) == true) return true
        if (isMinimized) return (minimizedEventState.value as Invokable?)?.invoke(event) as Boolean? ?: false
        val native = event.nativeKeyEvent
        val down = native.action == NativeKeyEvent.ACTION_DOWN
        val up = native.action == NativeKeyEvent.ACTION_UP
        if (down) tapCount.intValue += 1
        when (native.keyCode) {
            NativeKeyEvent.KEYCODE_DPAD_CENTER, NativeKeyEvent.KEYCODE_ENTER, NativeKeyEvent.KEYCODE_NUMPAD_ENTER,
            NativeKeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (down && native.repeatCount == 0) gestureFlags[0] = true
                if (up && gestureFlags[0]) {
                    gestureFlags[0] = false
                    run(if (status == PlayerStatus.ERROR) infoClickState else tapState)
                }
                return true
            }
            NativeKeyEvent.KEYCODE_MEDIA_PLAY -> { if (up) run(doubleTapState); return true }
            NativeKeyEvent.KEYCODE_MEDIA_PAUSE -> { if (up) run(longPressState); return true }
            NativeKeyEvent.KEYCODE_DPAD_LEFT, NativeKeyEvent.KEYCODE_MEDIA_REWIND -> return seek(native, BACK)
            NativeKeyEvent.KEYCODE_DPAD_RIGHT, NativeKeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> return seek(native, FORWARD)
            NativeKeyEvent.KEYCODE_DPAD_UP, NativeKeyEvent.KEYCODE_DPAD_DOWN, NativeKeyEvent.KEYCODE_MENU -> {
                if (status == PlayerStatus.ERROR) return false
                if (up && expanded.value != true) {
                    expanded.value = true
                    run(interactionState)
                }
                return true
            }
            NativeKeyEvent.KEYCODE_BACK, NativeKeyEvent.KEYCODE_ESCAPE -> {
                if (backState.value == null || expanded.value == true) return false
                if (up) run(backState)
                return true
            }
        }
        return false
    }

    private fun seek(native: NativeKeyEvent, request: SeekRequest): Boolean {
        if (status == PlayerStatus.ERROR || status == PlayerStatus.CONNECTING) return false
        gestureFlags[1] = true
        when (native.action) {
            NativeKeyEvent.ACTION_DOWN -> (dragState.value as SuspendFunction3<Any?, Any?, Any?, Any?>?)
                ?.invoke(request, native.repeatCount, SEEK_STEP_MS)
            NativeKeyEvent.ACTION_UP -> (dragEndState.value as SuspendFunction2?)?.invoke(request, native.isCanceled)
        }
        return true
    }

    private fun run(state: MutableState<Any?>) {
        (state.value as Supplier2<*>?)?.invoke()
    }

    companion object {
        /** The time between the steps of a held seek key (this build's choice). */
        const val SEEK_STEP_MS = 500L

        /** One 30-second step back, and one forward: the same request goes with a key's press and its release. */
        @JvmField val BACK = SeekRequest(-1)
        @JvmField val FORWARD = SeekRequest(1)
    }
}

object InputModifiers {
    /** The node reports its hover to [source] (none given: the modifier as it is). */
    @JvmStatic
    fun withInteraction(modifier: Combinable, source: MutableInteractionSource?): Combinable =
        if (source == null) modifier else modifier.then(Modifier.hoverable(source))
}

/** The layer over the video fades as the controls come in, and shows only while the picture plays or pauses. */
class SurfaceAlpha(
    @JvmField val surfaceActive: Boolean,
    @JvmField val controlsVisible: Boolean,
    @JvmField val controlsAlpha: State<Float>,
) : Supplier2<Float> {
    override fun invoke(): Float = when {
        !surfaceActive -> 0f
        !controlsVisible -> 1f
        else -> 1f - controlsAlpha.value
    }
}

/**
 * The layer drawn over the video (the route's content lambda: the players' captions, at the bottom of the screen), at
 * [alpha], tagged [tag].
 */
object PlayerSurface {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(alpha: Supplier2<*>, tag: String, content: SuspendFunction3<*, *, *, *>, composer: Composer, changed: Int) =
        compose(composer) {
            Box(Modifier.fillMaxSize().testTag(tag).graphicsLayer { this.alpha = alpha.invoke() as Float }) {
                (content as SuspendFunction3<Any?, Any?, Any?, Any?>).invoke(TabLiftState.REST, Composer.of(currentComposer), 0)
            }
        }
}

object ErrorMessages {
    /** The spoken text of a playback notice with its [code]. */
    @JvmStatic
    fun describe(resources: Resources, code: Int): String = resources.getString(R.string.player_error_code, code)
}

/**
 * What the players' screen speaks of its state (the class's body was lost; written from its call): on the first play
 * of a stream the short text ([update]'s onAudioSelected: title and position), on a pause the longer one
 * (onSubtitleSelected: with the length), in the error state the error (onTrackChanged, at once). [restoredPrimary] and
 * [restoredSecondary] say whether the first play and the current pause were spoken; they outlive a restore of the
 * screen (TrackStateSync keeps the saved flags in step), so nothing is spoken twice.
 */
class TrackSelectionState {
    @JvmField var restoredPrimary = false
    @JvmField var restoredSecondary = false
    @JvmField var announcement: Pair3<String, Politeness>? = null
    @JvmField var hint: String? = null
    private var lastKey: List<Any?>? = null

    @Suppress("UNUSED_PARAMETER")
    fun update(
        isMinimized: Boolean, streamKey: String, status: PlayerStatus, selection: Any?, showDetails: Boolean,
        expanded: Boolean, languageTag: String, resources: Resources, onAudioSelected: Invokable,
        onSubtitleSelected: Invokable, onTrackChanged: Invokable,
    ) {
        val key = listOf(isMinimized, streamKey, status, selection, languageTag)
        if (key == lastKey) return
        lastKey?.let { if (it[1] != streamKey) restoredPrimary = false }
        lastKey = key
        if (status != PlayerStatus.PAUSED) restoredSecondary = false
        announcement = when {
            isMinimized -> null
            status == PlayerStatus.ERROR -> Pair3(onTrackChanged.invoke(resources) as String, Politeness(true))
            status == PlayerStatus.PAUSED && !restoredSecondary -> {
                restoredSecondary = true
                Pair3(onSubtitleSelected.invoke(resources) as String, Politeness(false))
            }
            status == PlayerStatus.PLAYING && !restoredPrimary -> {
                restoredPrimary = true
                Pair3(onAudioSelected.invoke(resources) as String, Politeness(false))
            }
            else -> announcement
        }
    }
}

/** After each composition, the saved flags take the state's (kind 0). */
class TrackStateSync(
    private val tracks: TrackSelectionState,
    private val primary: MutableState<Any?>,
    private val secondary: MutableState<Any?>,
    private val kind: Byte,
) : Supplier2<Unit> {
    override fun invoke() {
        require(kind.toInt() == 0) { "TrackStateSync kind $kind has no body" }
        primary.value = tracks.restoredPrimary
        secondary.value = tracks.restoredSecondary
    }
}
