package unnamed

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.focusable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import app.norverio.R

/**
 * The episode player route's content (its lambda was lost; the player's screen, SeriesPlayerComposables, waits in
 * pending/): the entry's EpisodePlayerViewModel, built by the graph's view-model factory, plays the route's episode
 * (playEpisode with the route's arguments); the zap's player draws into a full-screen surface, and the series with
 * the episode's season, number and title stands at the bottom. Until the overlay comes in, the keys go to the players'
 * key handler (PlayerGestures) with the view model's actions as the overlay's ComposeBuilder binds them.
 */
class EpisodePlayerRouteContent : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        val route = o82.A0(backStackEntry, hi7.a.b(EpisodePlayerRoute::class.java)) as EpisodePlayerRoute
        compose(Composer.of(composer)) { Content(backStackEntry, route) }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content(entry: NavBackStackEntry, r: EpisodePlayerRoute) {
        val wrapper = Composer.of(currentComposer)
        val vm = FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(EpisodePlayerViewModel::class.java), entry,
            FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), wrapper), CommonUtils2.getStrokeOrDefault(entry),
            wrapper) as EpisodePlayerViewModel
        LaunchedEffect(vm, r) { vm.playEpisode(r.sourceId, r.seriesKey, r.episodeKey, r.season, r.number, r.fromStart, false) }
        val state by vm.uiState.collectAsState()
        val focus = remember { FocusRequester() }
        val keys = rememberPlayerKeys(state.mode,
            remember(vm) { DispatchSuspendLambda(0, vm, EpisodePlayerViewModel::class.java, "playPause", "playPause()V", 0, 4) },
            remember(vm) { DispatchSuspendLambda(0, vm, EpisodePlayerViewModel::class.java, "play", "play()V", 0, 8) },
            remember(vm) { DispatchSuspendLambda(0, vm, EpisodePlayerViewModel::class.java, "pause", "pause()V", 0, 9) },
            remember(vm) { TabLabelAdapter(3, vm, EpisodePlayerViewModel::class.java, "onSeekKeyDown", "onSeekKeyDown(Lapp/norverio/playback/SeekKey;IJ)V", 0, 2) },
            remember(vm) { CoroutineFunctionAdapter(2, vm, EpisodePlayerViewModel::class.java, "onSeekKeyUp", "onSeekKeyUp(Lapp/norverio/playback/SeekKey;Z)V", 0, 0) },
            remember(vm) { DispatchSuspendLambda(0, vm, EpisodePlayerViewModel::class.java, "retry", "retry()V", 0, 11) })
        LaunchedEffect(focus) { focus.requestFocus() }
        Box(Modifier.fillMaxSize().background(Color.Black).testTag("episodePlayer").focusRequester(focus).focusable()
            .onKeyEvent { keys.invoke(it) as Boolean }) {
            AndroidView(factory = { context -> surface(context, vm.session.vodStore.player) }, modifier = Modifier.fillMaxSize())
            Column(Modifier.align(Alignment.BottomStart).padding(48.dp)) {
                val label = if (state.season == 0) stringResource(R.string.episode_label_special, state.seriesTitle, state.episodeNumber)
                    else stringResource(R.string.episode_label, state.seriesTitle, state.season, state.episodeNumber)
                BasicText(label, style = TextStyle(color = Color.White, fontSize = 20.sp))
                val title = state.episodeTitle?.trim().orEmpty().ifEmpty { stringResource(R.string.episode_untitled, state.episodeNumber) }
                BasicText(title, style = TextStyle(color = Color.White, fontSize = 28.sp))
            }
        }
    }

    /** A surface the zap's player draws into while it exists. */
    private fun surface(context: Context, zap: ZapController): SurfaceView = SurfaceView(context).apply {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = zap.setSurface(holder.surface)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
            override fun surfaceDestroyed(holder: SurfaceHolder) = zap.setSurface(null)
        })
    }
}
