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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
        Box(Modifier.fillMaxSize().background(Color.Black).testTag("filmPlayer")) {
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
