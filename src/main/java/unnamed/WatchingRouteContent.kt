package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.runtime.currentComposer
import android.text.format.DateFormat
import android.content.Context
import android.content.ContextWrapper
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.norverio.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The watching route's content (the screen's composable was lost): the entry's WatchingViewModel, built by the
 * activity's view-model factory (the graph's) over the route's arguments, which tunes the channel on the zap
 * controller; the zap's player draws into a full-screen surface under the first commit's overlay (WatchingViews). The remote's and the media keys go to
 * the first commit's MediaKeyHandler (its building call was lost with the screen): channel up/down and the d-pad's
 * up/down zap (WatchingViewModel.step); the play, pause and play/pause keys are the view model's playback commands.
 */
class WatchingRouteContent(@JvmField val navController: NavController) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val vm = watchingViewModel()
        val state by vm.state.collectAsState()
        // The channel menu (WatchingMenu): the menu key or a held OK opens it on the channel playing.
        val menu = remember { mutableStateOf(false) }
        val menuDone = remember { mutableStateOf<Any?>(null) }
        val menuCounter = remember { Counter(0) }
        val playing = state.programme?.channel
        // The channel list (ChannelListComposable): OK opens it over the player; back closes it.
        val list = remember { mutableStateOf(false) }
        val seeking = state.catchup?.isCatchingUp() == true
        val keys = remember(vm, playing, menu.value, list.value, seeking) { mediaKeys(vm, playing, menu, list, seeking) }
        val focus = remember { FocusRequester() }
        // The screen holds focus save while the list or the menu is open: their rows then have no focusable parent for Back's
        // focus exit, so one Back reaches their own back, and focus comes back here when they close.
        LaunchedEffect(list.value, menu.value) { if (!list.value && !menu.value) focus.requestFocus() }
        Box(Modifier.fillMaxSize().background(Color.Black).testTag("watching").focusRequester(focus).focusable(!list.value && !menu.value)
            .onKeyEvent { keys.invoke(it) as Boolean }) {
            AndroidView(factory = { context -> surface(context, vm.playerHost) }, modifier = Modifier.fillMaxSize())
            Captions(vm.playerHost.player.captions)
            Overlay(vm, state)
            if (list.value) ChannelListPanel(vm, list, state)
            (menuDone.value as WatchingMenuDone?)?.let { WatchingMenuDoneLine(it, Modifier.align(Alignment.TopCenter).padding(24.dp)) }
            if (menu.value && playing != null) Box(Modifier.align(Alignment.CenterEnd).padding(48.dp)) {
                WatchingMenu(vm, HomeChannel(playing.key, playing.name, playing.categoryName, emptyList<Any>(), null, playing.isAdult),
                    state.list is EmptyRequest, menu, menuDone, menuCounter)
            }
        }
    }

    /**
     * The first commit's overlay (WatchingViews.WatchingOverlay) over the view model's state: the channel on air with
     * its programmes, its place in the list, the stream's status, the clock and the neighbours that up and down zap to.
     * OK's hint (OK opens the channel list) shows; the hold hint (a held OK opens the channel menu, WatchingMenu) shows
     * while the hold hints are on (the state's hintsEnabled, ZapSettings).
     */
    @Composable
    private fun Overlay(vm: WatchingViewModel, state: WatchingState) {
        val row = state.programme ?: return
        val context = LocalContext.current
        val resources = context.resources
        val locale = LocalConfiguration.current.locales.get(0) ?: java.util.Locale.ROOT
        val is24Hour = DateFormat.is24HourFormat(context)
        val labels = remember(resources, locale) { LocalizedLabels(resources, locale) }
        val formatter = remember(resources, locale, is24Hour) {
            WatchingSpeechFormatter(resources, GuideTextFormatter(resources, TimeFormatSettings(vm.clock.zone, is24Hour, locale)))
        }
        val now = remember { MutableStateFlow(vm.clock.instant()) }
        LaunchedEffect(now) {
            while (true) {
                delay(1_000L)
                now.value = vm.clock.instant()
            }
        }
        val composer = Composer.of(currentComposer)
        val timeFormatter = WatchingViews.rememberTimeFormatter(vm.clock, formatter, composer, 0)
        val channel = labels.toChannelInfo(row, false)
        val position = if (state.listSize > 0) ChannelPosition(state.index + 1, state.listSize, channel.category ?: "") else null
        val status = when {
            state.stopped -> ConnectionStatus.STOPPED
            state.status is WatchTuning -> ConnectionStatus.CONNECTING
            state.status is WatchRecovering -> ConnectionStatus.RECONNECTING
            else -> null
        }
        val loadState = if (state.scheduleLoaded) LoadState5.READ else LoadState5.LOADING
        val lineup = vm.playerHost.lineupController
        val size = lineup.currentPages?.count() ?: 0
        // Read here, so that the overlay composes again when the read-ahead has cached the neighbours.
        lineup.fills.intValue
        fun neighbour(step: Int): WatchingChannel? {
            if (size < 2 || lineup.currentIndex < 0) return null
            val info = lineup.cache[Math.floorMod(lineup.currentIndex + step, size)] ?: return null
            return labels.toChannelInfo(Config(info, emptyList<Any?>()), false)
        }
        WatchingViews.WatchingOverlay(channel, position, status, null, loadState, now, formatter, timeFormatter, neighbour(-1), neighbour(1),
            HintFlags(true, state.hintsEnabled, false), false, IdentityModifier.INSTANCE, if (state.timedOut) formatter.stillWatchingText() else null,
            composer, 0)
    }

    /**
     * The playing stream's captions over the video, as the film and episode players draw theirs (their
     * DispatchingLambda kind 10): the player's cues in the captions' style, at the bottom of the screen.
     */
    @Composable
    private fun Captions(captions: DurationSettings?) {
        captions ?: return
        val cues by captions.scope.collectAsState()
        val style by captions.dispatchers.collectAsState(CaptionStyle.DEFAULT)
        MiscUtils.captions(cues as List<*>, style, TabLiftState.REST, null, Composer.of(currentComposer), 0)
    }

    /**
     * The watching screen's key handler: no seeking, no queue and no prompt on live TV; the menu key and a held OK open
     * the channel menu on the channel playing, OK (the handler's short press) opens the channel list (while either is
     * open the keys are left to it); the guide key's own action was lost, so the handler falls back to OK's. While a
     * catch-up is on ([seeking]) left and right and the rewind and fast-forward keys seek it 30 s (the first commit's
     * PlayerActionFunction 10, the view model's seekCatchup); OK still opens the list and stop still pauses.
     */
    private fun mediaKeys(vm: WatchingViewModel, playing: ChannelInfo2?, menu: MutableState<Boolean>, list: MutableState<Boolean>,
                          seeking: Boolean): MediaKeyHandler {
        val none = Supplier2<Any?> { null }
        val player = playing?.let { WatchingChannel(it.key, it.name, emptyList<Any>(), it.categoryName, it.catchup, false, it.isAdult) }
        val openList = Supplier2<Any?> { list.value = true; null }
        return MediaKeyHandler(
            KeyPressState(), menu.value || list.value, false, seeking, player, vm.initialChannel, null, false, false, true,
            openList, none, Invokable { menu.value = true; null }, null,
            Supplier2<Any?> { vm.onPlaybackCommand(PlaybackAction.PAUSE); null },
            PlayerActionFunction(vm, 10.toByte()), openList,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(none), null, Counter(0), Counter(0),
            mutableStateOf(Invokable { vm.step(it as Int); null }),
            mutableStateOf(Invokable { vm.onPlaybackCommand(it as PlaybackAction); null }),
        )
    }

    /**
     * The first commit's channel list (ChannelListComposable) over the entry's guide view model (PlaybackViewModel, the
     * graph's), which lists the playing list's channels; back closes it. Its header reads Home's state (the Home entry's
     * HomeViewModel below on the back stack: the country, the modes and the tabs); without a Home entry it takes none.
     */
    @Composable
    private fun ChannelListPanel(vm: WatchingViewModel, open: MutableState<Boolean>, state: WatchingState) {
        val guide = entryViewModel(PlaybackViewModel::class.java)
        val activity = LocalContext.current.activity() as ComponentActivity
        val home = remember(navController) {
            runCatching { navController.getBackStackEntry(HomeRoute::class) }.getOrNull()?.let {
                ViewModelProvider.create(it, activity.defaultViewModelProviderFactory, it.defaultViewModelCreationExtras)[HomeViewModel::class.java]
            }
        }
        val homeState = home?.uiState?.collectAsState()?.value as HomeUiState?
        val guideState = remember { mutableStateOf<Any?>(guide.state.value) }
        LaunchedEffect(guide) { guide.state.collect { guideState.value = it } }
        val watching = remember { mutableStateOf<Any?>(state) }
        watching.value = state
        val listState = remember { mutableStateOf<Any?>(LazyListState()) }
        val focus = remember { Deferred2() }
        val hidden = remember { mutableStateOf<Any?>(emptySet<String>()) }
        // The header's time: now, by the view model's clock, each second (as the overlay's).
        val display = remember { mutableStateOf<Any?>(vm.clock.instant()) }
        LaunchedEffect(display) {
            while (true) {
                delay(1_000L)
                display.value = vm.clock.instant()
            }
        }
        val callbacks = remember(open) { ScreenCallbacks(Supplier2<Any?> { open.value = false; null }) }
        val counter = remember { Counter(0) }
        ChannelListComposable(vm, homeState, watching, callbacks, focus, display, hidden, guide, listState, guideState, counter)
            .invoke(Composer.of(currentComposer), 1)
    }

    /** A surface the zap's player draws into while it exists. */
    private fun surface(context: Context, zap: ZapController): SurfaceView = SurfaceView(context).apply {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = zap.setSurface(holder.surface)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
            override fun surfaceDestroyed(holder: SurfaceHolder) = zap.setSurface(null)
        })
    }

    /** The entry's watching view model, from the activity's view-model factory (the graph's). */
    @Composable
    private fun watchingViewModel(): WatchingViewModel {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val activity = LocalContext.current.activity() as ComponentActivity
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        return viewModel(WatchingViewModel::class.java, owner, null, activity.defaultViewModelProviderFactory, extras)
    }

    private fun Context.activity(): Activity = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> error("The watching route runs in an activity")
    }
}
