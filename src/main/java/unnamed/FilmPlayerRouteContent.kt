package unnamed

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.foundation.focusable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry

/**
 * The film player route's content (its lambda was lost; the player's screen, VodPlayerScreens, waits in pending/):
 * the entry's VodPlayerViewModel, built by the graph's view-model factory, plays the route's film (startPlayback,
 * from its start when the route says so); the player draws into a full-screen surface, the film's title at the bottom.
 * Until the overlay comes in, the keys go to the players' key handler (PlayerGestures) with the view model's actions
 * as the overlay's ComposeBuilder binds them (play/pause, play, pause, the seek key's press and release, retry).
 */
class FilmPlayerRouteContent : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        val route = o82.A0(backStackEntry, hi7.a.b(ToggleRoute::class.java)) as ToggleRoute
        compose(Composer.of(composer)) { Content(backStackEntry, route) }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content(entry: NavBackStackEntry, r: ToggleRoute) {
        val wrapper = Composer.of(currentComposer)
        val vm = FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(VodPlayerViewModel::class.java), entry,
            FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), wrapper), CommonUtils2.getStrokeOrDefault(entry),
            wrapper) as VodPlayerViewModel
        LaunchedEffect(vm, r) { vm.startPlayback(r.sourceId, r.filmKey, r.fromStart, false) }
        val state by vm.uiState.collectAsState()
        val focus = remember { FocusRequester() }
        val keys = rememberPlayerKeys(state.mode,
            remember(vm) { StateAction2(0, vm, VodPlayerViewModel::class.java, "playPause", "playPause()V", 0, 24) },
            remember(vm) { StateAction2(0, vm, VodPlayerViewModel::class.java, "play", "play()V", 0, 27) },
            remember(vm) { StateAction2(0, vm, VodPlayerViewModel::class.java, "pause", "pause()V", 0, 28) },
            remember(vm) { TabLabelAdapter(3, vm, VodPlayerViewModel::class.java, "onSeekKeyDown", "onSeekKeyDown(Lapp/norverio/playback/SeekKey;IJ)V", 0, 7) },
            remember(vm) { SeekKeyUpFunction(2, vm, VodPlayerViewModel::class.java, "onSeekKeyUp", "onSeekKeyUp(Lapp/norverio/playback/SeekKey;Z)V", 0, 0) },
            remember(vm) { PlayerActionTask(0, vm, VodPlayerViewModel::class.java, "retry", "retry()V", 0, 0) })
        LaunchedEffect(focus) { focus.requestFocus() }
        Box(Modifier.fillMaxSize().background(Color.Black).testTag("filmPlayer").focusRequester(focus).focusable()
            .onKeyEvent { keys.invoke(it) as Boolean }) {
            AndroidView(factory = { context -> surface(context, vm.playbackHelper.vodStore.player) }, modifier = Modifier.fillMaxSize())
            val title = state.title ?: return@Box
            BasicText(title, Modifier.align(Alignment.BottomStart).padding(48.dp), style = TextStyle(color = Color.White, fontSize = 28.sp))
        }
    }

    /** A surface the player draws into while it exists. */
    private fun surface(context: Context, zap: ZapController): SurfaceView = SurfaceView(context).apply {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = zap.setSurface(holder.surface)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
            override fun surfaceDestroyed(holder: SurfaceHolder) = zap.setSurface(null)
        })
    }
}
