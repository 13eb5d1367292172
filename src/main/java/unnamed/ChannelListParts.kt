package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.text.format.DateFormat
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.time.Clock
import java.time.Instant
import java.util.Locale

/*
 * The watching screen's channel list's lost pieces (ChannelListComposable names them), written from its calls: the
 * header (UiTypeUtils.GuideHeader), the list's rows (ChannelListComposable3) and the panel that holds them and the
 * channel menu (CommonUtils.ChannelMenu).
 */

private val listText = TextStyle(color = Color.White, fontSize = 22.sp)

/** Compose's safe drawing insets as padding (the header's insets local was lost). */
fun safeDrawingInsets(composer: Composer): PaddingValues {
    var insets = PaddingValues(0.dp)
    compose(composer) { insets = WindowInsets.safeDrawing.asPaddingValues() }
    return insets
}

/**
 * The list's header: [title] with the time of [now] in [clock]'s zone beside it, the mode [tabs] (Mode), the group
 * [labels] with the one at [selectedIndex] marked. The types are its restart lambda's (ScheduledWorkRunner, pending:
 * a Clock and an Instant after the index); the labels take no choice.
 */
fun guideHeader(title: String, tabs: List<*>, labels: List<*>, selectedIndex: Int, clock: Clock, now: Instant,
                modifier: Combinable?, insets: PaddingValues, composer: Composer) {
    compose(composer) {
        val context = LocalContext.current
        val locale = LocalConfiguration.current.locales.get(0) ?: Locale.ROOT
        val is24Hour = DateFormat.is24HourFormat(context)
        val time = remember(clock, locale, is24Hour) { ClockFormatter(clock.zone, is24Hour, locale) }
        Column((modifier ?: Modifier).padding(insets).padding(horizontal = 32.dp, vertical = 16.dp).testTag("watching.list.header")) {
            Row {
                BasicText(title, Modifier.testTag("watching.list.title"), style = listText.copy(fontSize = 22.sp * 1.3f, fontWeight = FontWeight.Bold))
                BasicText(time.format(now), Modifier.padding(start = 24.dp).testTag("watching.list.clock"),
                    style = listText.copy(fontSize = 22.sp * 1.3f, color = Color.LightGray))
            }
            Row {
                tabs.forEach { mode ->
                    BasicText(SearchOrigins.label(mode as Mode, Composer.of(androidx.compose.runtime.currentComposer)),
                        Modifier.padding(end = 16.dp), style = listText.copy(color = Color.LightGray))
                }
            }
            Row {
                labels.forEachIndexed { i, label ->
                    val selected = i == selectedIndex
                    BasicText(label as String, Modifier.padding(end = 16.dp).testTag("watching.list.group.$i"),
                        style = listText.copy(fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            color = if (selected) Color.White else Color.Gray))
                }
            }
        }
    }
}

/**
 * The channel list's rows (ChannelListComposable's content, its class was lost): the guide's view model
 * ([playback], PlaybackViewModel) opens [request] ranked at [rankedAt] with the row of the channel playing selected,
 * and [guideState] (its state, ChannelUiState) lists the channels, each with its programme on now; the playing one
 * is marked and takes focus ([focus]). Choosing a row zaps to it (WatchingViewModel.switchChannel). [listState]
 * holds the rows' scroll state (LazyListState); [watchedChannelsLimit] is read by nothing the code keeps.
 */
class ChannelListComposable3(
    @JvmField val viewModel: WatchingViewModel,
    @JvmField val playback: PlaybackViewModel,
    @JvmField val request: ChannelList,
    @JvmField val rankedAt: Long,
    @JvmField val listState: MutableState<*>,
    @JvmField val focus: Deferred2,
    @JvmField val guideState: MutableState<*>,
    @JvmField val state: MutableState<*>,
    @JvmField val watchedChannelsLimit: Counter,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val playing = (state.value as WatchingState).programme?.channel?.key
        LaunchedEffect(playback, request, rankedAt) { playback.openGuide(request, rankedAt, playing, PlaybackOrigin.FROM_WATCHING) }
        val guide = guideState.value as ChannelUiState
        val channels = guide.channels
        val rows = listState.value as LazyListState
        LaunchedEffect(guide.version) {
            if (guide.selectedIndex in 0 until channels.size()) rows.scrollToItem(guide.selectedIndex)
        }
        val now = Instant.now()
        LazyColumn(Modifier.fillMaxHeight().testTag("watching.list.rows"), state = rows) {
            items(channels.size(), key = { i -> channels.keyAt(i) ?: i }) { i ->
                val row = channels.get(i) as GuideChannel? ?: return@items
                val onNow = ProgrammeStatusResolver.resolveState(row.programmes, now) as? OnNowProgress
                val marked = row.key == playing
                val line = (i + 1).toString() + "  " + row.name + (onNow?.let { "  ·  " + it.programme.title } ?: "")
                val menu = LocalChannelMenu.current
                val channel = HomeChannel(row.key, row.name, "", emptyList<Any>(), null, row.adult)
                val back = remember { FocusRequester() }
                BasicText(line,
                    (if (marked) Modifier.focusRequester(focus.real) else Modifier).focusRequester(back)
                        .testTag("watching.list.channel." + row.key)
                        .onKeyEvent { it.key == Key.Menu && it.type == KeyEventType.KeyDown && menu?.invoke(channel, back) != null }
                        .combinedClickable(onLongClick = { menu?.invoke(channel, back) }) { viewModel.switchChannel(row.key) }
                        .padding(vertical = 6.dp),
                    style = listText.copy(fontWeight = if (marked) FontWeight.Bold else FontWeight.Normal))
                if (marked) LaunchedEffect(row.key) { runCatching { focus.real.requestFocus() } }
            }
        }
    }
}

/**
 * Opens the channel menu on a row's channel: the list's rows take it from the panel (CommonUtils.ChannelMenu), with
 * the row's requester, which takes the focus back when the menu closes.
 */
val LocalChannelMenu = staticCompositionLocalOf<((HomeChannel, FocusRequester) -> Unit)?> { null }

/**
 * The first commit's channel menu panel (CommonUtils.ChannelMenu, its body was lost), written from
 * ChannelListComposable's call.
 */
object CommonUtils {
    /**
     * The list's panel: the selected group's [label] above [content] (the rows); back ([onBack]) closes it. A held OK
     * or the menu key on a row opens the channel menu on its channel (ChannelMenuPanel: favourite add or remove by
     * [favourites], hide, move, through the references the list binds); each action leaves its done line, and the
     * menu's opening goes to the view model's menuOpened ([onMenuOpened], PlayerActionTask 12). Back closes the menu
     * first; its closing gives the focus back to the row it was opened on. The [hidden] set, the [subscriptionError]
     * flag and [focusOnOpen] reach no body in any file: they are not read.
     */
    @JvmStatic
    fun ChannelMenu(label: String, favourites: Boolean, hidden: Set<*>?, addToFavourites: Invokable, removeFromFavourites: Invokable,
                    hideChannel: Invokable, moveTargets: SuspendFunction2, moveChannel: kotlin.jvm.functions.Function4<*, *, *, *, *>,
                    subscriptionError: Boolean, onBack: Supplier2<*>, onMenuOpened: Supplier2<*>, modifier: Combinable?,
                    focusOnOpen: Boolean, focus: Deferred2, content: DisplayCallback, composer: Composer, changed: Int,
                    changed1: Int, defaults: Int) {
        compose(composer) {
            val menuFor = remember { mutableStateOf<HomeChannel?>(null) }
            val menuOpen = remember { mutableStateOf(false) }
            val done = remember { mutableStateOf<Any?>(null) }
            val counter = remember { Counter(0) }
            val scope = rememberCoroutineScope()
            val row = remember { mutableStateOf<FocusRequester?>(null) }
            LaunchedEffect(menuOpen.value) { if (!menuOpen.value) runCatching { row.value?.requestFocus() } }
            BackHandler { if (menuOpen.value) menuOpen.value = false else onBack.invoke() }
            // The panel sits below the header, which the list draws over the same box.
            Column((modifier ?: Modifier).padding(top = 140.dp).fillMaxHeight().width(560.dp).background(Color(0xE0101010))
                .padding(24.dp).testTag("watching.list")) {
                BasicText(label, Modifier.testTag("watching.list.label"), style = listText.copy(color = Color.LightGray))
                val opener: (HomeChannel, FocusRequester) -> Unit =
                    { channel, back -> menuFor.value = channel; row.value = back; menuOpen.value = true; onMenuOpened.invoke() }
                CompositionLocalProvider(LocalChannelMenu provides opener) {
                    content.invoke(Composer.of(androidx.compose.runtime.currentComposer), 0)
                }
            }
            val channel = menuFor.value
            if (menuOpen.value && channel != null) Box(Modifier.padding(start = 584.dp, top = 140.dp)) {
                @Suppress("UNCHECKED_CAST")
                val move = moveChannel as kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>
                ChannelMenuPanel(channel, favourites, addToFavourites, removeFromFavourites, hideChannel,
                    { key -> suspendCoroutineUninterceptedOrReturn<Any?> { moveTargets.invoke(key, it) } as MoveTargets? },
                    ChannelSource { key, country, category, continuation -> move.invoke(key, country, category, continuation) },
                    scope, menuOpen, done, counter, null)
            }
            (done.value as WatchingMenuDone?)?.let { WatchingMenuDoneLine(it, Modifier.padding(start = 584.dp, top = 48.dp)) }
        }
    }
}
