package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.norverio.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The film and episode players' screens' (VodPlayerScreens, SeriesPlayerComposables, ComposeHelpersKt) lost pieces,
 * written from their calls: the captions the route's wrapper reads, the wrapper's close effect, the video layer, the
 * error panel, and the episode's up-next card with its key handling and countdown state.
 */

/**
 * The players' captions (the presenter's settings' `durationSeconds`, and the multi-view's controller.captions, which
 * named it Event3; its class was lost): the cues shown now ([cues]; [scope], the same as a read-only state flow) and
 * the caption style ([style], the device's, CaptionWatcher.styles; [dispatchers], the same as ContentWithLocale
 * collects it, from [CaptionStyle.DEFAULT] until the flow gives one). [show] puts the cues the player gives; [reset]
 * clears them (the multi-view's sound leaving a tile, its session ending).
 */
class DurationSettings(@JvmField val style: Flow<CaptionStyle> = MutableStateFlow(CaptionStyle.DEFAULT)) {
    val cues = MutableStateFlow<List<CaptionCue>>(emptyList())
    @JvmField val dispatchers: Flow<CaptionStyle> = style
    @JvmField val scope = FlowSourceAdapter(cues, null)

    fun show(shown: List<CaptionCue>) {
        cues.value = shown
    }

    fun reset() {
        cues.value = emptyList()
    }
}

/**
 * ContentWithLocale's close effect (its call names CoroutineTask kind 5, another class's name): once the route's state
 * says [closed], it waits for the player's pending saves ([awaitSaves], the view model's awaitPendingSaves), then runs
 * the route's latest back action ([onClosed]).
 */
class CloseAfterSaves(
    @JvmField val closed: Boolean,
    @JvmField val awaitSaves: Invokable,
    @JvmField val onClosed: State<*>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (closed) {
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> awaitSaves.invoke(c) }
                (onClosed.value as Supplier2<*>).invoke()
            }
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/**
 * The players' error panel (the screen's errorPanel; kind 0 for an episode, its call's EpisodeHeaderContent, kind 1
 * for a film): beside the error the info overlay tells, the panel names what failed and offers to try again
 * (error_retry) or go back (watching_hint_back). It slides in with the panel's state and takes the focus.
 */
class ResourceLambda(
    @JvmField val content: Any,
    @JvmField val configuration: Configuration,
    @JvmField val resources: Resources,
    @JvmField val kind: Byte,
) : Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(panel: Any?, expanded: Any?, retry: Any?, dismiss: Any?, collapse: Any?, composer: Any?, changed: Any?): Any? {
        val state = panel as Options
        val title = if (kind.toInt() == 0) {
            val episode = content as EpisodePlayerContent
            resources.getString(R.string.meta_join_2, episode.seriesTitle,
                PlaybackStrings.seriesCode(resources, episode.season, episode.episodeNumber))
        } else {
            (content as VodPlayerContent).title
        }
        compose(Composer.of(composer)) {
            val focus = remember { FocusRequester() }
            val light = Color(PlayerStrings.text.toULong())
            val soft = Color(PlayerStrings.NORMAL.toULong())
            Box(Modifier.fillMaxSize()) {
                Column(
                    Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(360.dp)
                        .graphicsLayer { translationX = (1f - state.progress.floatValue()) * size.width }
                        .background(Color(0xE6000000)).padding(32.dp).testTag("player.errorPanel"),
                    Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                ) {
                    BasicText(title, style = WatchingTextStyles.status.textStyle.copy(color = soft))
                    BasicText(resources.getString(R.string.error_retry), Modifier.focusRequester(focus).focusable()
                        .clickable { (retry as Supplier2<*>).invoke() }, style = WatchingTextStyles.title.textStyle.copy(color = light))
                    BasicText(resources.getString(R.string.watching_hint_back), Modifier.focusable()
                        .clickable { (dismiss as Supplier2<*>).invoke() }, style = WatchingTextStyles.title.textStyle.copy(color = light))
                }
            }
            LaunchedEffect(state.isChecked()) { if (state.isChecked()) runCatching { focus.requestFocus() } }
        }
        return UnitValue.INSTANCE
    }
}

/**
 * The episode screen's key watch (the screen's gesture callback; its class was lost): it keeps the keys held down
 * ([activeKeys]); a key that was already held when the next episode was offered ([snapshotKeys], taken by the overlay)
 * is swallowed until it is let go, so an OK held at the end doesn't act on the offer. While the offer shows, back stays
 * on this episode ([stayHere], the view model's stayHere) and any other key stops the offer's countdown
 * ([cancelCountdown]) and goes on.
 */
class TrackSelectionHandler(
    @JvmField val activeKeys: MutableSet<Any?>,
    @JvmField val content: EpisodePlayerContent,
    @JvmField val snapshotKeys: MutableSet<Any?>,
    @JvmField val stayHere: MutableState<*>,
    @JvmField val cancelCountdown: MutableState<*>,
) : GestureCallback {
    override fun onKey(event: KeyEvent): Boolean {
        val native = event.nativeKeyEvent
        val code = native.keyCode
        if (native.action == NativeKeyEvent.ACTION_DOWN) {
            activeKeys.add(code)
            if (code in snapshotKeys) return true
        } else if (native.action == NativeKeyEvent.ACTION_UP) {
            activeKeys.remove(code)
            if (snapshotKeys.remove(code)) return true
        }
        if (content.nextEpisode == null) return false
        if (code == NativeKeyEvent.KEYCODE_BACK || code == NativeKeyEvent.KEYCODE_ESCAPE) {
            if (native.action == NativeKeyEvent.ACTION_UP) (stayHere.value as Supplier2<*>?)?.invoke()
            return true
        }
        if (native.action == NativeKeyEvent.ACTION_DOWN) (cancelCountdown.value as Supplier2<*>?)?.invoke()
        return false
    }
}

/**
 * The episode screen's content while the next episode is offered (the screen's minimized content; its class was
 * lost): the episode that ended ([label], [title]) and the next one's code, at the bottom of the screen.
 */
class EpisodeCaptionContent(
    @JvmField val content: EpisodePlayerContent,
    @JvmField val label: String,
    @JvmField val title: String,
    @JvmField val cancelCountdown: MutableState<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val next = content.nextEpisode
        compose(Composer.of(composer)) {
            val light = Color(PlayerStrings.text.toULong())
            val soft = Color(PlayerStrings.NORMAL.toULong())
            Box(Modifier.fillMaxSize()) {
                Column(Modifier.align(Alignment.BottomStart).padding(48.dp).testTag("player.upNext"),
                    Arrangement.spacedBy(8.dp)) {
                    BasicText(label, style = WatchingTextStyles.status.textStyle.copy(color = soft))
                    BasicText(title, style = WatchingTextStyles.title.textStyle.copy(color = light))
                    if (next != null) {
                        val resources = androidx.compose.ui.platform.LocalContext.current.resources
                        BasicText(PlaybackStrings.seriesCode(resources, next.seasonNumber, next.episodeNumber),
                            style = WatchingTextStyles.times.textStyle.copy(color = light))
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/**
 * The players' video layer (UiTypeUtils.ProgressSection, TaggedLambda2 tags 8 and 23): a surface centred on a black
 * screen, at the stream's aspect once it is known (the whole screen before), whose surface goes to [onSurface]
 * (the view model's setSurface: surface, width and height) while it exists, and null when it goes.
 */
object VideoLayer {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(videoAspect: Float?, onSurface: SuspendFunction3<*, *, *, *>, composer: Composer) =
        compose(composer) {
            val setSurface = onSurface as SuspendFunction3<Any?, Any?, Any?, Any?>
            Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
                val sized = if (videoAspect != null && videoAspect > 0f) Modifier.aspectRatio(videoAspect) else Modifier.fillMaxSize()
                AndroidView(factory = { context ->
                    SurfaceView(context).apply {
                        holder.addCallback(object : SurfaceHolder.Callback {
                            override fun surfaceCreated(holder: SurfaceHolder) {
                                setSurface.invoke(holder.surface, width, height)
                            }

                            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                                setSurface.invoke(holder.surface, width, height)
                            }

                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                setSurface.invoke(null, 0, 0)
                            }
                        })
                    }
                }, modifier = sized.testTag("player.video"))
            }
        }
}

/**
 * The episode player's countdown to the next episode (the view model's progressTracker; its class was lost, written
 * from FunctionDispatcher 24 and 25's and DispatchSuspendLambda 5's uses): whether the next episode follows without a
 * countdown ([autoAdvance]), the countdown now ([countdown], the offer of the next episode; none when none is offered),
 * the job that runs it and the count of steps taken ([index], zeroed when the viewer steps or stays).
 */
class ControlsState {
    @JvmField var autoAdvance = false
    @JvmField val countdown = MutableStateFlow<CountdownState?>(null)
    @JvmField var countdownJob: Job? = null
    @JvmField var index = 0

    /** No next episode is offered any more. */
    fun reset() {
        countdown.value = null
    }
}

/** A countdown to the next episode: the episode it counts to ([target]; none once it is stopped). */
data class CountdownState(@JvmField val target: Any?) {
    companion object {
        /** [state] counting to [target]. */
        @JvmStatic
        fun withTarget(state: CountdownState, target: Any?): CountdownState = state.copy(target = target)
    }
}
